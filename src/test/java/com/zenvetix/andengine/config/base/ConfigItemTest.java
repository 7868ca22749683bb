/*
 * Compares the game's config loader with the JDK's DOM parse of the same asset files, for
 * soldiers, skills and stage 1-1. For each tag, the loader must yield as many children of the
 * matching Parse class as the file has elements. The i-th child's fields must also equal the i-th
 * element's attributes. setUp creates a Host activity before each test, because elements() opens
 * files through WSWAndEngineActivity.getAssetManager().
 */
package com.zenvetix.andengine.config.base;

import static org.junit.Assert.assertEquals;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import Parse.BossCreate;
import Parse.FormationParse;
import Parse.SkillConfig;
import Parse.SkillParse;
import Parse.SoldierConfig;
import Parse.SoldierParse;
import Parse.sceneParse;

/**
 * The loader against the JDK's DOM reading of the same assets: attribute names as the Parse
 * classes map them, children in file order.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigItemTest {

	/** A game activity; created, it has loaded Engine.xml and serves the assets. */
	public static class Host extends WSWAndEngineActivity {
	}

	@Before
	public void setUp() {
		Robolectric.buildActivity(Host.class).create();
	}

	/**
	 * Parses the whole asset and lists every element with the tag, at any depth, in document
	 * order. Index i then pairs each element with the loader's i-th child of that class.
	 */
	private static ArrayList<Element> elements(String asset, String tag) throws Exception {
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(WSWAndEngineActivity.getAssetManager().open(asset)).getElementsByTagName(tag);
		ArrayList<Element> list = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	/** Checks value against the attribute (0 when absent). */
	private static void check(Element e, String attribute, float value) {
		// An absent attribute reads as empty text and is expected as 0. The attribute name serves
		// as the assertion message. A delta of 0 demands an exact match, so hp="120" must load as
		// 120.0.
		String text = e.getAttribute(attribute);
		assertEquals(attribute, text.isEmpty() ? 0 : Float.parseFloat(text), value, 0);
	}

	@Test
	public void soldierFile() throws Exception {
		SoldierConfig config = new SoldierConfig();
		ArrayList<Element> xml = elements("SoldierConfig.xml", "SoldierParse");
		// The counts are checked first, so getChild(i) in the loop below stays within the loader's
		// children.
		assertEquals(xml.size(), config.getChildren(SoldierParse.class).size());
		for (int i = 0; i < xml.size(); i++) {
			SoldierParse s = config.getChild(SoldierParse.class, i);
			// Each call pairs an attribute name in the file with the loaded field it must equal.
			// The short names are used exactly as they appear in the XML.
			check(xml.get(i), "id", s.id);
			check(xml.get(i), "hp", s.hp);
			check(xml.get(i), "an", s.angry);
			check(xml.get(i), "aa", s.attack_agility);
			check(xml.get(i), "ar", s.attack_range);
			check(xml.get(i), "arp", s.ar);
			check(xml.get(i), "speed", s.speed);
		}
	}

	@Test
	public void skillFile() throws Exception {
		SkillConfig config = new SkillConfig();
		ArrayList<Element> xml = elements("SkillConfig.xml", "SkillParse");
		// Same pattern as the soldier file: the count check comes first, then the fields by
		// position.
		assertEquals(xml.size(), config.getChildren(SkillParse.class).size());
		for (int i = 0; i < xml.size(); i++) {
			SkillParse s = config.getChild(SkillParse.class, i);
			check(xml.get(i), "id", s.id);
			check(xml.get(i), "time", s.time);
			check(xml.get(i), "cd", s.cd);
			check(xml.get(i), "osp", s.osp);
		}
	}

	@Test
	public void stageFile() throws Exception {
		// The stage built from arguments 1, 1 is compared with the FormationParse and BossCreate
		// elements of scenes/1-1.xml.
		sceneParse stage = new sceneParse(1, 1);
		ArrayList<Element> formations = elements("scenes/1-1.xml", "FormationParse");
		ArrayList<Element> bosses = elements("scenes/1-1.xml", "BossCreate");
		// Formations and bosses are counted separately, so each getChild index below runs only
		// within its own class.
		assertEquals(formations.size(), stage.getChildren(FormationParse.class).size());
		assertEquals(bosses.size(), stage.getChildren(BossCreate.class).size());
		for (int i = 0; i < formations.size(); i++) {
			FormationParse f = stage.getChild(FormationParse.class, i);
			check(formations.get(i), "d", f.density);
			check(formations.get(i), "m", f.maturity);
			check(formations.get(i), "cw", f.cellWidthSizeFactor);
			check(formations.get(i), "r", f.soldieREDID);
			check(formations.get(i), "t", f.time);
			check(formations.get(i), "ss", f.slowspeed);
		}
		for (int i = 0; i < bosses.size(); i++) {
			BossCreate b = stage.getChild(BossCreate.class, i);
			check(bosses.get(i), "time", b.time);
			// index is compared with the attribute's raw text instead of through check, so no
			// float parse or 0 default applies here.
			assertEquals(bosses.get(i).getAttribute("index"), b.index);
		}
	}
}
