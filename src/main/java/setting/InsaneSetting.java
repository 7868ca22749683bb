/*
 * Static per-stage difficulty tables, where each one-dimensional array has 13 entries: index 0 is
 * a placeholder (0 or -1) and indices 1 to 12 hold the values for stages 1 to 12.
 */
package setting;

public class InsaneSetting {
	//arrow power
	public static int[] strong ={
		0,50,60,70,100,90,100,120,120,130,140,150,160
	};

	///arrow speed
	public static float[] agile ={
		0, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.09f, 0.08f, 0.05f, 0.03f
	};
	
	///wall HP
	public static int[] WallHP ={
		0, 200, 220, 240, 260, 280, 320, 320, 320, 320, 320, 320, 320,
	};
	
	///number of soldier 1 for stage
	public static int[] Hero1={
		-1, 6 , 6, 4, 3, 2, 2, 6, 4, 2, 2, 4, 2,
	};
	/**
	 * Second soldier count per stage, laid out like Hero1 with -1 at index 0.
	 */
	public static int[] Hero2={
		-1, 4 , 2, 3, 2, 3, 1, 3, 1, 5, 5, 1, 5,
	};
	
	//ling bai
	public static int[] Token = {
		0, 5, 5, 5, 7, 7, 7, 7, 9, 9, 9, 9, 9,
	};
	
	//elixir
	public static int[] ElixirNum = {
		0, 5, 5, 5, 7, 7, 7, 7, 7, 9, 9, 9, 9,
	};
	
	//big skill
	public static int[] BigSkill = {
		0, 1, 2, 3, 1, 2, 1, 3, 2, 1, 1, 2, 3,
	};
	
	public static int bigSKillCD = 1;
	
	
	/**
	 * Thirteen rows of four skill levels, using the same row layout as the stage tables; row 0 is
	 * all zero.
	 */
	public static int[][] npc1skillLevel ={
		{0,0,0,0},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1}
	};
	
	public static int[][] npc2skillLevel ={
		{0,0,0,0},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1},
		{1,1,1,1}
	};
	
	
	
}
