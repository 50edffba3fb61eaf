/*
 * Settings screen that shows the app version and image cache size, clears the cache, logs out, and
 * checks the server for a newer build. onCreate binds the views, paints a bitmap background and
 * wires the click handlers in setControl. The version check shows a shared loading dialog and
 * fetches download info. It then launches the installer for a package already saved, opens a
 * download dialog, or reports that the app is current. onDestroy releases the bitmap, the pending
 * check and the dialog.
 */
package com.telrono.phone.tgly.activity.set;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.start.api.UserInfoService;
import com.telrono.phone.tgly.activity.start.bean.DownloadBean;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.DownloadUtils;
import com.telrono.phone.tgly.util.ToastUtils;
import com.telrono.phone.tgly.util.glideutils.GlideCatchUtil;
import com.telrono.phone.tgly.view.StrokeTextView;
import com.telrono.phone.tgly.view.dialog.DownLoadDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetActivity extends Activity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_set_cache)
    TextView tvSetCache;
    @BindView(R.id.tv_set_clearcache)
    TextView tvSetClearcache;
    @BindView(R.id.tv_set_version)
    TextView tvSetVersion;
    @BindView(R.id.tv_set_testingversion)
    TextView tvSetTestingversion;
    @BindView(R.id.btn_set_out)
    StrokeTextView btnSetOut;


    private Context context;
    private UserInfoService userInfoService;
    private Subscription interval;
    /**
     * Created in setControl and used by checkVersion and onDestroy, so it must exist before either
     * runs.
     */
    private Dialog loading;
    private Bitmap readBitMap;
    private SharedPreferences agPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Must come before setControl, which dereferences the bound fields.
        ButterKnife.bind(this);
        context = this;

        readBitMap = Config.readBitMap(this, R.mipmap.vip_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));
        setControl();
    }

    private void setControl() {
        loading = Config.getLoading(context);
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvIncludeTitle.setText("设置");
        Config.setTypeFace(tvIncludeTitle, context);
        String version = Config.getVersionName(context);
        String versionText = " 当前版本" + version;
        // Passes the span of just the version number: the label prefix is 5 characters, so for
        // version "1.2" the text length is 8 and the range is 5 to 8.
        tvSetVersion.setText(Config.originalStr(versionText, versionText.length() - version.length(), versionText.length()));
        tvSetCache.setText(" 目前缓存为" + GlideCatchUtil.getInstance().getCacheSize());
        tvSetClearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the disk cache, then the memory cache, and re-reads the size so the label
                // shows the value after clearing.
                GlideCatchUtil.getInstance().clearCacheDiskSelf();
                GlideCatchUtil.getInstance().clearCacheMemory();
                tvSetCache.setText(" 目前缓存为" + GlideCatchUtil.getInstance().getCacheSize());
            }
        });
        btnSetOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout writes uid -1 to the myuserinfo preferences; commit is synchronous, so
                // the value is stored before MainActivity starts.
                agPreferences = context.getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
                editor = agPreferences.edit();
                editor.putInt("uid", -1);
                editor.commit();
                Config.ISLOGIN = false;
                Intent it = new Intent(context, MainActivity.class);
                // With CLEAR_TOP, if a MainActivity is already in this task, every activity above
                // it, this one included, is finished.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(it);
            }
        });
        tvSetTestingversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });
    }

    private void checkVersion() {
        if (!loading.isShowing()) {
            loading.show();
        }
        // A new Retrofit client with the Gson converter is built on every check, so the response
        // arrives parsed as a DownloadBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.score-api.example/index.php/Client/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        userInfoService = retrofit.create(UserInfoService.class);
        // Each click starts a new request and replaces the stored subscription, so onDestroy
        // cancels only the latest one.
        interval = userInfoService.getDownload(40).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DownloadBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Both callbacks dismiss the loading dialog first, so it never outlives a finished
                // request.
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                ToastUtils.showError(context);
            }

            @Override
            public void onNext(DownloadBean mBean) {
                if (loading.isShowing()) {
                    loading.dismiss();
                }

                // Updates only when the server's ver exceeds the installed version code, for
                // example 12 against 11; an equal or lower value shows the up-to-date toast.
                if (mBean.getInfo().getVer() > Config.getVersionCode(context)) {
                    //网络获取的大于运行的
                    //  判断本地是否有apk
                    if (DownloadUtils.isAPP(context, mBean.getInfo().getVer())) {
                        // A package for this ver that is already saved locally is installed
                        // directly from the download folder, without a new download.
                        String apkName = Config.NEW_APK(mBean.getInfo().getVer());
                        //拼接为一个完整路径
                        String fileName = Config.DOWNLOAD_PATH() + apkName;
                        //直接安装
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The package-archive MIME type makes the system route the file to the
                        // package installer.
                        i.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
                        context.startActivity(i);
                    } else {
                        //判断手机剩余空间是否足够
                        if (DownloadUtils.getSDFreeSize()) {
                            // Otherwise a download dialog gets the server's per, ver and path, but
                            // only when getSDFreeSize reports enough room; if not, a toast asks
                            // the user to check storage.
                            DownLoadDialog dialog = new DownLoadDialog(context, R.style.momDialog);
                            dialog.setPer(mBean.getInfo().getPer(), context, mBean.getInfo().getVer(), mBean.getInfo().getPath());
                            dialog.show();
                        } else {
                            Toast.makeText(context, "请确认有足够的内存", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    ToastUtils.showShort(context, "当前已经是最新版了哦~");
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the background bitmap's pixels once the screen is gone.
        if (readBitMap != null) {
            readBitMap.recycle();
        }
        // Cancelling a pending check keeps its callbacks from touching the dialog or context after
        // destruction.
        if (interval != null) {
            interval.unsubscribe();
        }
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, with the onResume and onPause calls paired for each
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
