/*
 * Holds the game's fixed English message texts as public static strings that other classes read
 * directly.
 */
package setting;

public class CodeLanguage {
	/**
	 * Ends with a space after the colon so an amount appended to it reads as one sentence.
	 */
	public static String noMoney = "Insufficient money, needs: ";
	public static String noSkill = "Insufficient money, needs: ";
	public static String noLingpai ="Insufficient token, needs: ";
	public static String tallSP = "You can select 2 heros as max!";
	public static String maxLevel = "The skill has been upgraded fully";
	/**
	 * Ends with "=", so a limit value can follow directly when concatenated.
	 */
	public static String maxxuepingLevel = "Max. number of bottles reached=";
	public static String gamehelp = "Commander, the enemies are approaching. Tap anywhere on the screen to shoot arrows for eliminating all of them. Defend your city, fight now!";
	public static String gamehelp2 = "Once enemies get closer, they will attack your city.  You can tap the bottle icon at the lower left corner to strengthen the wall of your city. Only limited number of bottles can be used in each stage; for more difficult stages, more bottles can be bought and equipped. Good luck!";
}
