/*
 * Maps the config's policy string to an engine resolution policy. "fill" stretches to the screen;
 * any other value, including null, keeps the width:height ratio.
 */
package com.zenvetix.andengine.defs;

import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class ResolutionPolicy {

	public static IResolutionPolicy createResolutionPolicy(String policy, int width, int height) {
		if ("fill".equals(policy)) {
			return new FillResolutionPolicy();
		}
		return new RatioResolutionPolicy(width, height);
	}
}
