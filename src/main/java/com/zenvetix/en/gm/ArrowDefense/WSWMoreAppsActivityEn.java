/*
 * Supplies the English language code and this app's fixed layout, view, drawable and string
 * resource ids to the WSWMoreAppsActivity base class through its overridable getters. Every method
 * returns a constant, except getFailedTips, which reads a string resource.
 */
package com.zenvetix.en.gm.ArrowDefense;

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
		return "https://downloads.example:8080/games";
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
		// Read from string resources on each call, so the text follows the device locale, unlike
		// the fixed "en" from getLanguage.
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
