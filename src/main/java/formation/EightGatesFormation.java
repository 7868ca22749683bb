/*
 * Lays out a fixed 8x8 ring-shaped grid, then spawns soldiers from it in front-first order. Green
 * cells sit near the corners, blue cells at the middles of the edges and a red block in the
 * centre. Maturity picks how thick the ring is and how large the centre block grows. The
 * constructor calls form() before createSoldiers because soldiers are placed only where form()
 * left a non-null cell.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;

public class EightGatesFormation extends Formation {
	/**
	 * Fixed 8x8 grid; maturity 1 to 3 selects how many cells are filled.
	 */
	public EightGatesFormation(Main.ExampleScene es, int density, int maturity, float cellWidthSizeFactor,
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
		numRows = 8;
		numCols = 8;

		super.initCells();
		// Any maturity other than 1, 2 or 3 matches no case, so every cell stays null and
		// createSoldiers places no soldiers.
		switch (maturity) {
		case 1:
			// 最终固定大小
			for (int i = 0; i < numRows; i++) {
				// The column loop is bounded by numRows; it covers every column only because the
				// grid is square.
				for (int j = 0; j < numRows; j++) {
					// Maturity 1 has eight green corner cells such as (row 1, col 0) and (row 0,
					// col 1), eight blue edge-middle cells and a 2x2 red centre at rows and
					// columns 3-4, 20 cells in all.
					if ((j == 0 && (i == 1 || i == 6)) || (j == 1 && (i == 0 || i == 7))
							|| (j == 6 && (i == 0 || i == 7)) || (j == 7 && (i == 1 || i == 6))) {
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;
					} else if ((j == 0 && (i == 3 || i == 4)) || ((i == 0 && (j == 3 || j == 4)))
							|| ((i == 7 && (j == 3 || j == 4))) || ((j == 7 && (i == 3 || i == 4)))) {
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_BLUE;
					} else if ((j == 3 || j == 4) && (i == 3 || i == 4)) {
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_RED;
					}
				}
			}
			break;
		case 2:
			// 最终固定大小
			for (int i = 0; i < numRows; i++) {
				for (int j = 0; j < numRows; j++) {
					// Maturity 2 adds an inner green cell at each corner, (1,1), (1,6), (6,1) and
					// (6,6), for 12 green. The blue test adds a second ring of edge-middle cells
					// for 16 blue. Red stays 2x2, 32 cells in all.
					if ((j == 0 && (i == 1 || i == 6)) || (j == 1 && (i == 0 || i == 7))
							|| (j == 6 && (i == 0 || i == 7)) || (j == 7 && (i == 1 || i == 6))
							|| ((j == 1 || j == 6) && i == 1) || ((j == 1 || j == 6) && i == 6)) {
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;
					} else if ((j == 0 && (i == 3 || i == 4)) || ((i == 0 && (j == 3 || j == 4)))
							|| ((i == 7 && (j == 3 || j == 4))) || ((j == 7 && (i == 3 || i == 4)))
							|| ((j == 1 && (i == 3 || i == 4))) || ((i == 1 && (j == 3 || j == 4)))
							|| ((i == 6 && (j == 3 || j == 4))) || ((j == 6 && (i == 3 || i == 4)))) {
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_BLUE;
					} else if ((j == 3 || j == 4) && (i == 3 || i == 4)) {
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_RED;
					}
				}
			}
			break;
		case 3:
			// 最终固定大小
			for (int i = 0; i < numRows; i++) {
				for (int j = 0; j < numRows; j++) {
					if ((j == 0 && (i == 1 || i == 6)) || (j == 1 && (i == 0 || i == 7))
							|| (j == 6 && (i == 0 || i == 7)) || (j == 7 && (i == 1 || i == 6))
							|| ((j == 1 || j == 6) && i == 1) || ((j == 1 || j == 6) && i == 6)) {
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;
					} else if ((j == 0 && (i == 3 || i == 4)) || ((i == 0 && (j == 3 || j == 4)))
							|| ((i == 7 && (j == 3 || j == 4))) || ((j == 7 && (i == 3 || i == 4)))
							|| ((j == 1 && (i == 3 || i == 4))) || ((i == 1 && (j == 3 || j == 4)))
							|| ((i == 6 && (j == 3 || j == 4))) || ((j == 6 && (i == 3 || i == 4)))) {
						if (cells[i][j] == null) {
							cells[i][j] = new CellPlacer();
						}
						cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_BLUE;
					} else if ((j >= 2 && j <= 5) && (i >= 2 && i <= 5)) {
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
