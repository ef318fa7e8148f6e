// Stand-in for the host game's launcher activity, which can't be had here. It lets Crafting run
// as a plain Activity: Crafting uses only Activity's own members, so nothing is added.
package com.mojang.minecraftpe;

import android.app.Activity;

public class MainActivity extends Activity {
}
