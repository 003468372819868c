/*
 * Builds a dialog with no title bar from the kkk_dialog layout and looks up its title, content,
 * single action, two bottom buttons, close image and bottom bar by resource name. Setters fill
 * texts and click listeners. showBottomAction swaps the single action for the bottom bar, and
 * showCloseImage reveals the close image, which by default only dismisses. Subclasses such as
 * TipsDialog read the package-private view fields directly to tell clicks apart.
 */
package cn.draritro.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.draritro.sdk.util.ResourceUtil;

/**
 * A hint with a title, a content, and either one action button or two bottom buttons; an optional
 * close image dismisses it.
 */
public class BaseHintDialog extends Dialog {
    final TextView title;
    final TextView content;
    final TextView action;
    final TextView left;
    final TextView right;
    final View close;
    final View bottom;

    public BaseHintDialog(Context context) {
        super(context);
        // Android requires the window feature to be requested before content is added, so this has
        // to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getResId(context, "layout", "kkk_dialog"));
        title = find("kkk_dialog_title");
        content = find("kkk_dialog_content");
        action = find("kkk_dialog_action");
        left = find("kkk_dialog_left");
        right = find("kkk_dialog_right");
        close = find("kkk_dialog_close");
        bottom = find("kkk_dialog_bottom");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Turns an id name into its resource id at run time and casts to whatever type the receiving
     * field declares. A mismatch fails at the assignment with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        return (T) findViewById(ResourceUtil.getResId(getContext(), "id", name));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setAction(String text) {
        action.setText(text);
    }

    /** The texts of the two bottom buttons. */
    public void setAction(String leftText, String rightText) {
        left.setText(leftText);
        right.setText(rightText);
    }

    public void showCloseImage() {
        close.setVisibility(View.VISIBLE);
    }

    /** Two bottom buttons in place of the single action. */
    public void showBottomAction() {
        action.setVisibility(View.GONE);
        bottom.setVisibility(View.VISIBLE);
    }

    public void setActionClick(View.OnClickListener listener) {
        action.setOnClickListener(listener);
    }

    public void setBottomActionClick(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        left.setOnClickListener(leftListener);
        right.setOnClickListener(rightListener);
    }
}
