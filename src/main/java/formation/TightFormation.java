/*
 * Builds a compact block with every cell filled: red in row 0, green in row 1, blue in row 2. The
 * constructor then creates soldiers from it.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;

/**
 * 紧凑
 * 
 * 结构变化：行不变，列增加
 *
 * 初始结构：整体行数为3行，四列，第一行红色兵，第二行绿色兵，第三行蓝色兵
 * 高级结构：整体行数为3行，四列+(maturity-1)，各行兵种与初始结构一样
 *         
 */
public class TightFormation extends Formation{

	public TightFormation(Main.ExampleScene es,int density, int maturity, float cellWidthSizeFactor, float cellHeightSizeFactor,FormationParse fp,ArrayList<SoldierParse> SoldierParseArray){
		//设置父类信息
		this.density = density;
		this.maturity = maturity;
		this.cellWidthSizeFactor = cellWidthSizeFactor;
		this.cellHeightSizeFactor = cellHeightSizeFactor;
		//子类赋值
		this.form();
		createSoldiers(Formation.FORMATION_STRATEGY_FRONTFIRST_N_MIDDLESECOND, es, fp, SoldierParseArray);
	}
	
	@Override
	public void form(){
		// numRows stays 3 at any maturity, and width grows by one per level. Maturity 2 gives 5
		// columns and 15 placers in all.
		numCols = 4 + (maturity-1) * 1;
		numRows = 3;
		super.initCells();
		for(int i=0; i<numRows; i++){
			for(int j=0; j<numCols; j++){
				// Each row matches exactly one of the three tests, so every cell gets exactly one
				// color.
				if(i == 0){
					if(cells[i][j] == null){
						cells[i][j] = new CellPlacer();
					}
					cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_RED;//红色兵种
				}
				if(i == 1){
					if(cells[i][j] == null){
						cells[i][j] = new CellPlacer();
					}
					cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;//绿色兵种
				}
				if(i == 2){
					if(cells[i][j] == null){
						cells[i][j] = new CellPlacer();
					}
					cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_BLUE;//蓝色兵种
				}
			}
		}
	}
}
