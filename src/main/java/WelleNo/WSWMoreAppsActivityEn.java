/*
 * Gives the base more-apps activity its English settings: the language code "en", the layout and
 * view ids for the list, list items and download dialog, six drawable ids, a download server
 * address and a failure message.
 */
package WelleNo;

import com.zenvetix.en.gm.ArrowDefense.R;
import com.zenvetix.plugins.moreapps.WSWMoreAppsActivity;

public class WSWMoreAppsActivityEn extends WSWMoreAppsActivity{

	@Override
	protected String getLanguage() {
		return "en";
	}

	@Override
	protected int getListivewLayout() {
		return R.layout.listview;
	}

	@Override
	protected int getListviewId() {
		return R.id.game_listview;
	}

	@Override
	protected int getListivewItemLayout() {
		return R.layout.listviewitem;
	}

	@Override
	protected int getItemMoreId() {
		return R.id.btnMore;
	}

	@Override
	protected int getItemNameId() {
		return R.id.tvName;
	}

	@Override
	protected int getItemRemardId() {
		return R.id.tvRemark;
	}

	@Override
	protected int getItemIconId() {
		return R.id.imgIco;
	}

	@Override
	public int getBlade() {
		return R.drawable.blade;
	}
	
	@Override
	public int getBarstory() {
		return R.drawable.barstory;
	}

	@Override
	public int getEnemyAtTheGates() {
		return R.drawable.enemyatthegates;
	}

	@Override
	public int getChibiWar2() {
		return R.drawable.chibiwar2;
	}

	@Override
	public String getDownloadServerUrl() {
		return "https://downloads.example:8080/gameserver";
	}

	@Override
	public int getDownloadDialogLayout() {
		return R.layout.downloaddialog;
	}

	@Override
	public int getProgressId() {
		return R.id.progress;
	}

	@Override
	public int getTextviewId() {
		return R.id.tv;
	}

	@Override
	public String getFailedTips() {
		// Looked up through getString on every call, so the text follows the string resource for
		// the current locale rather than a fixed literal.
		return getString(R.string.downfailed);
	}

	@Override
	public int getArcherMaster() {
		return R.drawable.archermaster;
	}

	@Override
	public int getRidingHero() {
		return R.drawable.ridinghero;
	}
}
