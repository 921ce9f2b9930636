/*
 * Returns the colour of a resource id for a context through ContextCompat.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorResolver {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
