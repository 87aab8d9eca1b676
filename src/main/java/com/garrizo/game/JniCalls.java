package com.garrizo.game;

/**
 * Bound by the native engine library that the game's activity loads.
 */
public class JniCalls
{
	/**
	 * The page the engine asks to open, or "" when none is asked for.
	 */
	public native static String LibOpenUrl();
}
