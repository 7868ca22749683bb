/*
 * Lays out a hollow square: a blue front row, a green back row, and red side columns with an empty
 * gap between them. The grid is then handed to createSoldiers.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;

/**
 * 方阵
 * 
 * 结构变化：行列均增加
 * 
 * 初始结构：整体行数为4行，列数为4, 第一行都是蓝色兵
 * 	    	     中间各行两侧为红色兵，中间2个空格
 * 			     最后一行都是绿色兵
 * 高级结构：整体行数为4 + (maturity-1), 列数为4 + (maturity-1)*2, 第一行与初始结构一样
 *         	     中间各行两侧红色兵各增加(maturity-1)列
 *         	     最后一行与初始结构一样
 *  
 */
public class SquareFormation extends Formation{

	public SquareFormation(Main.ExampleScene es,int density, int maturity, float cellWidthSizeFactor, float cellHeightSizeFactor,FormationParse fp,ArrayList<SoldierParse> SoldierParseArray){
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
		// numCols minus 2*maturity is always 2, so the empty middle stays two columns wide.
		// Maturity 2 gives 5 rows, 6 columns, and red side columns 0–1 and 4–5.
		numCols = 4 + (maturity-1) * 2;
		numRows = 4 + (maturity-1) * 1;
		super.initCells();
		for(int i=0; i<numRows; i++){
			for(int j=0; j<numCols; j++){
				if(i == 0){
					if(cells[i][j] == null){
						cells[i][j] = new CellPlacer();
					}
					cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_BLUE;//蓝色兵种
				}
				// The row test excludes row 0, so the blue front row is kept. Its upper bound is
				// at least numRows-1, so it never excludes a row.
				if(((j <= 0 + (maturity-1) * 1)||(j >= numCols-1 - (maturity-1) * 1)) && ((i >= 1)&&(i <= 4 + (maturity-1) ))){
					if(cells[i][j] == null){
						cells[i][j] = new CellPlacer();
					}
					cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_RED;//红色兵种
				}
				// This test comes after the red one, so on the last row the side cells end up
				// green.
				if(i == numRows-1){
					if(cells[i][j] == null){
						cells[i][j] = new CellPlacer();
					}
					cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;//绿色兵种
				}
			}
		}
	}
}
