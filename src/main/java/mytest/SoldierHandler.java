/*
 * Pool handler that makes Soldier objects for the scene by pool type. Type 10 builds Soldier(sb,
 * true); any other type builds one from the parsed data at that index. The static helpers remap
 * ids to pool numbers.
 */
package mytest;

import com.zenvetix.andengine.util.pool.GenericMultiPoolHandlerBase;
import com.zenvetix.en.gm.ArrowDefense.Main;

import formation.Soldier;

public class SoldierHandler extends GenericMultiPoolHandlerBase<Soldier>{
	private Main.ExampleScene sb;

	public static final int POOLTYPE_SP_bubing = 0;
	public static final int POOLTYPE_SP_qibing = 1;
	public static final int POOLTYPE_SP_pangzi = 2;
	public static final int POOLTYPE_SP_fashi = 3;
	public static final int POOLTYPE_SP_fireball = 10;
	
	
	public SoldierHandler(Main.ExampleScene sb){
		this.sb = sb;
	}

	//动物类型转化
	public static int changeID(int id){
		// Maps 2 to 0, 1 to 1, 3 to 2 and 6 to 3; other ids pass unchanged.
		if(id==2){id = POOLTYPE_SP_bubing; }  //ID同步
		else if(id==1){id = POOLTYPE_SP_qibing; }
		else if(id==3){id = POOLTYPE_SP_pangzi; }
		else if(id==6){id = POOLTYPE_SP_fashi; }
		return id;
	}
	
	/**
	 * A separate mapping: 2 to 3, 1 to 1, 3 to 6, 0 to 2; others unchanged.
	 */
	public static int changexmlID(int id){
		if(id==2){id = POOLTYPE_SP_pangzi+1; }  //ID同步
		else if(id==1){id = POOLTYPE_SP_qibing; }
		else if(id==3){id = POOLTYPE_SP_fashi+3; }
		else if(id==POOLTYPE_SP_bubing){id = POOLTYPE_SP_bubing+2; }
		return id;
	}
	
	@Override
	public Soldier allocateItem(int pPoolType) {
		// pPoolType indexes onesInitData.SoldierParseArray directly, so it must be a valid index
		// there.
		if(pPoolType == POOLTYPE_SP_fireball) return new Soldier(sb,true);
		else {
			return new Soldier(sb,onesInitData.SoldierParseArray.get(pPoolType));
		}
	}

}
