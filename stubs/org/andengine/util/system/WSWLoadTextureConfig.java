// Stand-in for the engine: no GL, no drawing.
package org.andengine.util.system;

/** The texture quality level (1 high .. 3 low) and the GPU-memory-full flag. */
public class WSWLoadTextureConfig {
	private static int sLevel = 1;
	private static boolean sGPUMemoryFull;

	public static void initEngineConfig(int level) {
		sLevel = level;
	}

	public static int getLevel() {
		return sLevel;
	}

	public static boolean isGPUMemoryFull() {
		return sGPUMemoryFull;
	}

	public static void setGPUMemoryFull(boolean full) {
		sGPUMemoryFull = full;
	}
}
