// Headless stand-in for the AndEngine class FillResolutionPolicy.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
