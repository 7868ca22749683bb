/*
 * Lays out alternating filled columns of green cells, adding columns and rows as maturity rises,
 * then spawns soldiers from them in front-first order. form() must run before createSoldiers,
 * which reads the cells it fills.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;

public class ColumnFormation extends Formation {

	public ColumnFormation(Main.ExampleScene es, int density, int maturity, float cellWidthSizeFactor, float cellHeightSizeFactor,FormationParse fp, ArrayList<SoldierParse> SoldierParseArray) {
		this.density = density;
		this.maturity = maturity;
		this.cellWidthSizeFactor = cellWidthSizeFactor;
		this.cellHeightSizeFactor = cellHeightSizeFactor;
		form();
		createSoldiers(Formation.FORMATION_STRATEGY_FRONTFIRST_N_MIDDLESECOND,es, fp, SoldierParseArray);
	}
	
	@Override
	public void form() {
		//calc maturity property
		numCols = (maturity - 1) * 2 + 1; //Simple Extension, 长度跟率有关
		numRows = (maturity-1) + 3;       //数字跟率有关
		
		super.initCells();
		for (int i = 0; i < numRows; i++) {
			for (int j = 0; j < numCols; j++) {
				// Only even columns are filled. Maturity 3 gives a 5x5 grid with columns 0, 2 and
				// 4 filled, 15 cells. Each row is also printed to standard output.
				if(j%2==0){
					if (cells[i][j] == null) {
						cells[i][j] = new CellPlacer();
					}
					cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;
				}
				System.out.print(cells[i][j]+",");
			}
			System.out.println();
		}
	
	}

}
