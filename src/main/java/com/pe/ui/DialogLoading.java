/*
 * Builds a titleless dialog whose content is made in code: a large spinner with one line of white
 * text centered beneath it, with sizes given in density-independent pixels and converted to
 * pixels. The constructor stores the context, turns off the title bar before any content is set,
 * then builds and installs the view tree.
 */
package com.pe.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogLoading extends Dialog{
    private RelativeLayout rootView;
    private ProgressBar progress;
    private TextView txtLoad;
    Context context;
    public DialogLoading(Context context){
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        // requestFeature must run before setContentView, which initViewDialog calls next; the
        // window rejects feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViewDialog(context);
    }

    /**
     * Converts dp to whole pixels using the screen density, so 40 dp on a density-2.0 screen gives
     * 80 px. It reads the context field, so it works only after the constructor has assigned it.
     */
    private int dptopx(int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void initViewDialog(Context context){
        try {
            rootView = new RelativeLayout(context);
            ViewGroup.LayoutParams paramsroot= new ViewGroup.LayoutParams(dptopx(40),dptopx(40));
            rootView.setLayoutParams(paramsroot);

            progress = new ProgressBar(context,null,android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams paramprogress= new RelativeLayout.LayoutParams(dptopx(41),dptopx(41));
            paramprogress.addRule(RelativeLayout.CENTER_HORIZONTAL);
            progress.setLayoutParams(paramprogress);
            // The id lets the text view's BELOW rule point at the spinner.
            progress.setId(11);
            rootView.addView(progress);

            txtLoad = new TextView(context);
            RelativeLayout.LayoutParams paramstxtLoad = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramstxtLoad.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Uses the same id 11 given to the spinner, putting the text under it with a 5 dp gap;
            // changing one id means changing both.
            paramstxtLoad.addRule(RelativeLayout.BELOW, 11);
            paramstxtLoad.setMargins(0,dptopx(5),0,0);
            txtLoad.setLayoutParams(paramstxtLoad);
            txtLoad.setText("Loading Ads...");
            txtLoad.setTextColor(Color.WHITE);
            txtLoad.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            rootView.addView(txtLoad);

            setContentView(rootView);
        }catch (Exception e){

        }
    }

}
