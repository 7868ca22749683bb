/*
 * Reuses SwordFormation's layout by calling its form() and mirroring the columns; construction is
 * passed straight to SwordFormation.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;

public class GooseFormation extends SwordFormation {

	public GooseFormation(Main.ExampleScene es, int density, int maturity, float cellWidthSizeFactor,
			float cellHeightSizeFactor, FormationParse fp, ArrayList<SoldierParse> SoldierParseArray) {
		super(es, density, maturity, cellWidthSizeFactor, cellHeightSizeFactor, fp, SoldierParseArray);
	}

	@Override
	public void form() {
		super.form();// first form as a sword

			CellPlacer[][] newcells;
			// Column j moves to numCols-1-j, so with 5 columns, 0 goes to 4 and 1 to 3. Rows, cell
			// sizes and the cell objects themselves are kept.
			newcells=new CellPlacer[numRows][numCols];
			for (int i = 0; i < numRows; i++) {
				for (int j = numCols-1; j >=0; j--) {
					if (cells[i][j]!=null) {
						// mirror the columns horizontally
						newcells[i][numCols-1-j] = cells[i][j];
					}				
				}
			}
			cells = newcells;

	}

}
