/*
 * A TextView that sets its typeface from a font file in the app's assets in each of its three
 * constructors, so views created from XML and views created in code look the same.
 */
package weltarel.sky.map.live.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewBold extends TextView {

    public CustomTextViewBold(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public CustomTextViewBold(Context context) {
        super(context);
        setType(context);
    }

    /**
     * Loads the font from the assets and applies it with the NORMAL style, which keeps the face as
     * the font file defines it.
     */
    private void setType(Context context) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
                "Caviar_Dreams_Bold.ttf");
        setTypeface(typeFace, Typeface.NORMAL);
    }
}
