// Stand-in for the engine: no GL, no drawing.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
