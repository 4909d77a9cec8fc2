// Stand-in for the support library's CardView: hands on to androidx CardView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CardView extends androidx.cardview.widget.CardView {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
