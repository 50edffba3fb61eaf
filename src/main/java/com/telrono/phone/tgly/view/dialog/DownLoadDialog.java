/*
 * Shows an update message in a dialog and, on confirm, starts DownloadService with the download
 * URL and the version as extras. setPer must run before the dialog is first shown, because
 * onCreate reads content for the text and context for the background bitmap, and the confirm
 * button builds its intent from context, path and version. onCreate inflates the layout, finds the
 * views and sets the background from R.mipmap.mom_bg_img, then init wires the buttons. Cancel and
 * finish only dismiss; confirm starts the service and then dismisses.
 */
package com.telrono.phone.tgly.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.DownloadService;
import com.telrono.phone.tgly.view.StrokeTextView;

public class DownLoadDialog extends Dialog {
    /**
     * Set only by setPer, not by the constructors, so it is null until setPer runs.
     */
    private Context context;
    private String content;
    private String path;
    private StrokeTextView tv_download_confirm;
    private StrokeTextView tv_download_cancle;
    private TextView tv_download_content;
    private Bitmap mBitmap;
    private int version;
    private String httpTag = "DownLoadDialog";
    private RelativeLayout rl_dialog_download;
    private Button btn_dialog_download_finish;


    public DownLoadDialog(Context context) {
        super(context);
    }

    public DownLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DownLoadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only stores the values. Call it before show, since onCreate and the confirm listener read
     * all four.
     */
    public void setPer(String content, Context context, int ver, String url){
        this.content=content;
        this.context=context;
        this.version=ver;
        this.path=url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_download);
        rl_dialog_download = (RelativeLayout) findViewById(R.id.rl_dialog_download);
        tv_download_confirm = (StrokeTextView) findViewById(R.id.tv_download_confirm);
        tv_download_cancle = (StrokeTextView) findViewById(R.id.tv_download_cancle);
        tv_download_content = (TextView) findViewById(R.id.tv_download_content);
        btn_dialog_download_finish = (Button) findViewById(R.id.btn_dialog_download_finish);
        mBitmap= Config.readBitMap(context, R.mipmap.mom_bg_img);
        rl_dialog_download.setBackgroundDrawable(new BitmapDrawable(mBitmap));
        init();
        super.onCreate(savedInstanceState);
    }


    private void init() {
        tv_download_content.setText(content);
        tv_download_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_dialog_download_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        tv_download_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DownloadService.class);
                // DownloadService gets the URL under the key dURL and the version under ver.
                // Renaming either key changes what it receives.
                intent.putExtra("dURL", path);
                intent.putExtra("ver", version);
                context.startService(intent);
                // Dismisses right after starting. The download goes on in the service, not in this
                // dialog.
                dismiss();
            }
        });
    }
}
