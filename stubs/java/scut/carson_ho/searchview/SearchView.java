/*
 * Stand-in for the search-box library's SearchView: only the members this app calls.
 * A row with a back arrow and a one-line text box. The search key of the keyboard (or Enter)
 * reports the typed text to the search callback; a tap on the arrow calls the back callback.
 */
package scut.carson_ho.searchview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchView extends LinearLayout {

    private final ImageView backView;
    private final EditText searchText;
    private ICallBack searchCallBack;
    private bCallBack backCallBack;

    /** The constructor layout inflation uses: the app's SearchView is in a layout. */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(8), dp(6), dp(12), dp(6));

        backView = new ImageView(context);
        backView.setImageDrawable(backArrow());
        backView.setPadding(dp(8), dp(8), dp(8), dp(8));
        addView(backView, new LayoutParams(dp(40), dp(40)));

        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setHint("请输入搜索内容");
        searchText.setTextSize(15);
        searchText.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xFFF0F0F0);
        box.setCornerRadius(dp(16));
        searchText.setBackgroundDrawable(box);
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enterDown) {
                    if (searchCallBack != null) {
                        searchCallBack.SearchAciton(searchText.getText().toString());
                    }
                    return true;
                }
                // The Enter key's release belongs to a press already handled above.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backCallBack != null) {
                    backCallBack.BackAciton();
                }
            }
        });
    }

    public void setOnClickSearch(ICallBack callBack) {
        searchCallBack = callBack;
    }

    public void setOnClickBack(bCallBack callBack) {
        backCallBack = callBack;
    }

    /**
     * A left-pointing chevron, drawn in code.
     */
    private ShapeDrawable backArrow() {
        Path path = new Path();
        path.moveTo(15, 4);
        path.lineTo(7, 12);
        path.lineTo(15, 20);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.getPaint().setColor(Color.DKGRAY);
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2.5f);
        arrow.getPaint().setStrokeCap(Paint.Cap.ROUND);
        arrow.getPaint().setAntiAlias(true);
        arrow.setIntrinsicWidth(dp(24));
        arrow.setIntrinsicHeight(dp(24));
        return arrow;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
