/*
 * Builds a seven-row wing-shaped grid whose width grows with maturity, then fills it with
 * soldiers. The constructor stores the sizing inputs and calls form(), which lays coloured cells
 * onto the grid that initCells allocates. Only after that does it call createSoldiers with
 * front-first ordering, since createSoldiers reads those cells.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;

public class BirdsWingFormation extends Formation {
	public BirdsWingFormation(Main.ExampleScene es, int density, int maturity,
							  float cellWidthSizeFactor, float cellHeightSizeFactor,FormationParse fp,ArrayList<SoldierParse> SoldierParseArray) {
		this.density = density;
		this.maturity = maturity;
		this.cellWidthSizeFactor = cellWidthSizeFactor;
		this.cellHeightSizeFactor = cellHeightSizeFactor;
		form();

		createSoldiers(Formation.FORMATION_STRATEGY_FRONTFIRST_N_MIDDLESECOND,es, fp, SoldierParseArray);
	}

	@Override
	public void form() {
		numRows = 7;
		// Each band is maturity cells long and starts at column 0, 1 or 2, so the furthest band
		// needs maturity+2 columns. Maturity 2 gives 4 columns: green in rows 2-4 cols 0-1, red in
		// row 1 cols 1-2 and row 0 cols 2-3, blue mirrored in rows 5 and 6.
		numCols = (maturity-1) + 3;
		super.initCells();

		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 3; j++) {
				if (j == 0 && i-2>=0 && i-2 <=2) { //fix the first side  图像左边头等兵
					for (int k = 0; k <= (maturity-1); k++) {
						if (cells[i][j + k] == null) {
							cells[i][j + k] = new CellPlacer();
						}
						cells[i][j + k].colorId = Formation.FORMATION_PARTCOLOR_GREEN;
					}
				} else if ((j == 1&& i==1)|| (j == 2&& i==0)) {
					for (int k = 0; k <= (maturity-1); k++) {
						if (cells[i][j + k] == null) {
							cells[i][j + k] = new CellPlacer();
						}
						cells[i][j + k].colorId = Formation.FORMATION_PARTCOLOR_RED;
					}
				} else if ((j == 1&& i==5)|| (j == 2&& i==6)) {
					for (int k = 0; k <= (maturity-1); k++) {
						if (cells[i][j + k] == null) {
							cells[i][j + k] = new CellPlacer();
						}
						cells[i][j + k].colorId = Formation.FORMATION_PARTCOLOR_BLUE;
					}
				}

			}
		}
	}
}
