/* Stand-in for the mod's native library libplatinmods, which can't be had: an empty library,
 * built by the build with gcc so that MainActivity.loadNativeLibrary()'s System.loadLibrary finds it. */
