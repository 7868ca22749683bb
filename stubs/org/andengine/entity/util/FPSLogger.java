// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.util;

/**
 * Empty here; AndEngine's logs frames per second.
 */
public class FPSLogger {
}
