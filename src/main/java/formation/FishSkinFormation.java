/*
 * Lays out a small block of red, green and blue cells whose grid size and fill depend on maturity,
 * then spawns soldiers from it in front-first order. form() sets the grid size, lets initCells
 * allocate the grid, and then fills it, so its two switches must agree on the maturity cases.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;

public class FishSkinFormation extends Formation {
	/**
	 * Grid is 3x3 for maturity 1 and 5x5 for maturity 2 and 3.
	 */
	public FishSkinFormation(Main.ExampleScene es, int density, int maturity, float cellWidthSizeFactor,
			float cellHeightSizeFactor, FormationParse fp, ArrayList<SoldierParse> SoldierParseArray) {
		this.density = density;
		this.maturity = maturity;
		this.cellWidthSizeFactor = cellWidthSizeFactor;
		this.cellHeightSizeFactor = cellHeightSizeFactor;
		form();
		createSoldiers(Formation.FORMATION_STRATEGY_FRONTFIRST_N_MIDDLESECOND,es, fp, SoldierParseArray);
	}

	@Override
	public void form() {
		// Only maturity 1 to 3 set a size. For any other value numRows and numCols keep their
		// default 0, and the integer division 330/numRows in initCells throws ArithmeticException.
		switch (maturity) {
		case 1:
			numRows = 3;
			numCols = 3;
			break;
		case 2:
			numRows = 5;
			numCols = 5;
			break;
		case 3:
			numRows = 5;
			numCols = 5;
			break;
		}
		super.initCells();
		switch (maturity) {
		case 1:

			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					// Maturity 1: the two top corners are red, all of row 1 is green and the two
					// bottom corners are blue. (0,1) and (2,1) stay empty, leaving 7 cells.
					if (!((j == 0 || j == 2) && i == 0)) {
						if (i == 1) {
							if (cells[i][j] == null) {
								cells[i][j] = new CellPlacer();
							}
							cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;
						} else if (((j == 0 || j == 2) && i == 2)) {
							if (cells[i][j] == null) {
								cells[i][j] = new CellPlacer();
							}
							cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_BLUE;
						}
					} else {
						// red
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_RED;
					}

				}
			}
			break;
		case 2:

			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 5; j++) {
					// Maturity 2: red covers the top corners plus row 1 except its middle, 6
					// cells. Row 2 is green, and row 3 except its middle plus row 4's corners are
					// blue. Row 0's three middle cells and (1,2) stay empty, leaving 17 cells.
					if (!((j == 0 || j == 4) && i == 0) && !(j != 2 && i == 1)) {
						if (i == 2) {
							if (cells[i][j] == null) {
								cells[i][j] = new CellPlacer();
							}
							cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;
						} else if ((j != 2 && i == 3) || ((j == 0 || j == 4) && i == 4)) {
							if (cells[i][j] == null) {
								cells[i][j] = new CellPlacer();
							}
							cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_BLUE;
						}
					} else {
						// red
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_RED;
					}

				}
			}
			break;
		case 3:

			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 5; j++) {
					// Maturity 3 differs by making the whole of row 1 red and the whole of row 3
					// blue: 7 red, 5 green and 7 blue.
					if (!((j == 0 || j == 4) && i == 0) && !(i == 1)) {
						if (i == 2) {
							if (cells[i][j] == null) {
								cells[i][j] = new CellPlacer();
							}
							cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;
						} else if (i == 3 || ((j == 0 || j == 4) && i == 4)) {
							if (cells[i][j] == null) {
								cells[i][j] = new CellPlacer();
							}
							cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_BLUE;
						}
					} else {
						// red
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_RED;
					}
				}
			}
			break;
		}
	}
}
