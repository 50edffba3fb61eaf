/*
 * Runs a puzzle dialog that shows three distinct numbers as numeral strings and a grid of nine
 * checkboxes labelled 1 to 9; the user must tick the boxes for those numbers. The constructor
 * builds the dialog once. show sizes the window to Config.mWidth by Config.mHeight and draws a new
 * set of numbers. MomDialog and its adapter share checkList, checkedCount and num1 to num3: the
 * checkbox listener updates the first two, and once three boxes are ticked a delayed runnable
 * compares the ticked positions with the numbers. A match runs the IMomEnter callback and
 * dismisses; a mismatch draws new numbers and shows a toast. Either way all boxes are cleared.
 * Both callbacks are called unconditionally, so setEnter and setDismiss must be called before the
 * dialog can close.
 */
package com.telrono.phone.tgly.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MomDialog {
    private Dialog mon_dialog;
    private LinearLayout ll_mom;
    private GridView gv_mom;
    private MyAdapter adapter;
    private List<Boolean> checkList;
    private TextView tv_dialog_mom_num;

    /**
     * Indexed by num1 to num3, so index k holds the numeral for k+1. That matches the checkbox at
     * position k, which is labelled k+1.
     */
    private String[] num = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Counts the ticked boxes. The listener changes it, and the check runnable resets it to 0.
     */
    private int checkedCount = 0;
    private ImageView iv_dialog_mom_finish;
    int[] position02;
    private IMomEnter enter;
    private IMomDismiss dismiss;
    private Random random;
    /**
     * Each is in 0..8, indexing both num and grid positions, and randomNum makes them pairwise
     * distinct.
     */
    private int num1, num2, num3;
    private Context context;
    private Bitmap mBg;

    public MomDialog(Context context, Bitmap mBg) {
        this.context = context;
        this.mBg = mBg;
        dialog_Mom();
    }

    public void setEnter(IMomEnter enter) {
        this.enter = enter;
    }

    public void setDismiss(IMomDismiss dismiss) {
        this.dismiss = dismiss;
    }

    private void dialog_Mom() {
        mon_dialog = new Dialog(context, R.style.momDialog);
        mon_dialog.setContentView(R.layout.dialog_mom);
        mon_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, including one after a match, so IMomDismiss also fires
                // after IMomEnter.
                dismiss.callBack();
            }
        });
        random = new Random();

        gv_mom = (GridView) mon_dialog.findViewById(R.id.gv_mom);
        ll_mom = (LinearLayout) mon_dialog.findViewById(R.id.ll_mom);
        tv_dialog_mom_num = (TextView) mon_dialog.findViewById(R.id.tv_dialog_mom_num);
        iv_dialog_mom_finish = (ImageView) mon_dialog.findViewById(R.id.iv_dialog_mom_finish);
        ll_mom.setBackgroundDrawable(new BitmapDrawable(mBg));
        iv_dialog_mom_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mon_dialog.dismiss();
            }
        });

        // checkList must exist before the adapter, which keeps this same list instance.
        setCheck();

        adapter = new MyAdapter(checkList);
        gv_mom.setAdapter(adapter);
        position02 = new int[2];
    }

    public void show() {
        mon_dialog.show();
        WindowManager.LayoutParams params = mon_dialog.getWindow().getAttributes();
        params.width = Config.mWidth;
        params.height = Config.mHeight;
        mon_dialog.getWindow().setAttributes(params);
        // Draws a new set on every show.
        randomNum();
    }

    /**
     * 设置初始选中状态
     */
    private void setCheck() {
        checkList = new ArrayList<>();
        // Adds one false per entry of num, which gives nine, the same as getCount.
        for (int i = 0; i < num.length; i++) {
            checkList.add(false);
        }
    }

    /**
     * 随机生成三个互不重复的数字
     */
    private void randomNum() {
        boolean is = true;
        // The outer loop runs once, since is becomes false at its end. Each inner loop draws again
        // until its value is distinct: num1 4, num2 draws 4 then 7, num3 draws 7 then 0.
        while (is) {
            num1 = random.nextInt(9);
            while (is) {
                num2 = random.nextInt(9);
                if (num1 != num2) {
                    break;
                }
            }
            while (is) {
                num3 = random.nextInt(9);
                if (num1 != num3 && num2 != num3) {
                    break;
                }
            }
            is = false;
        }
        // With num1 0, num2 5 and num3 8, this shows the numerals for 1, 6 and 9.
        tv_dialog_mom_num.setText(num[num1] + " " + num[num2] + " " + num[num3]);
    }

    class MyAdapter extends BaseAdapter {
        private List<Boolean> list;
        private CheckBox cb_mom_number;
        int matchCount = 0;

        public MyAdapter(List<Boolean> checkList) {
            this.list = checkList;

        }

        @Override
        public int getCount() {
            // This fixed 9 must match checkList's size, which is num.length.
            return 9;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call with no reuse, so each checkbox reads its state
            // from list.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_mom_item, null);
            cb_mom_number = (CheckBox) view.findViewById(R.id.mom_number_cb);
            cb_mom_number.setText((position + 1) + "");
            // The state is set before the listener is attached, so restoring it does not change
            // checkedCount.
            cb_mom_number.setChecked(list.get(position));
            cb_mom_number.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && checkedCount < 3) {
                        // Reaching 3 ticked boxes runs the check. A tick past the third is not
                        // kept, and the check's redraw clears it.
                        checkedCount++;
                        list.set(position, true);
                    } else {
                        // An untick clears exactly this position and decrements the count.
                        if (!isChecked) {
                            for (int i = 0; i < list.size(); i++) {
                                if (i == position) {
                                    list.set(i, false);
                                    checkedCount--;
                                    break;
                                }
                            }
                        }
                    }
                    if (checkedCount >= 3) {
                        // Each change that leaves three or more counted posts the check again. The
                        // run's final removeCallbacks drops any copy still pending, so one burst
                        // of ticks leads to one check.
                        handler.postDelayed(runnable, 150);
                    }

                }
            });
            return view;
        }

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Sized 3 because list holds true only at counted positions, and the check runs
                // only once three are counted.
                int[] checkedPositions = new int[3];
                int p = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i)) {
                        checkedPositions[p] = i;
                        p++;
                    }
                }
                // Positions are distinct and numbers are distinct, so matchCount reaches 3 only when
                // the ticked set equals the shown set, in any order.
                for (int i = 0; i < 3; i++) {
                    // If num1 is 2, ticking the box labelled 3, at position 2, counts here.
                    if (checkedPositions[i] == num1) {
                        matchCount++;
                    } else if (checkedPositions[i] == num2) {
                        matchCount++;
                    } else if (checkedPositions[i] == num3) {
                        matchCount++;
                    }
                }
                if (matchCount == 3) {
                    // matchCount is an adapter field, so both branches zero it before the next
                    // check.
                    matchCount = 0;
                    enter.callBack();
                    if (mon_dialog != null && mon_dialog.isShowing()) {
                        mon_dialog.dismiss();
                    }

                } else {
                    // A mismatch draws a new set, so the next attempt has to match different
                    // numbers.
                    randomNum();
                    matchCount = 0;
                    ToastUtils.showShort(context, "数字输入的有问题，请重新输入！");
                }
                // Clears the three ticked positions in the shared list. Together with checkedCount
                // 0 and the redraw, this shows every box unticked.
                list.set(checkedPositions[0], false);
                list.set(checkedPositions[1], false);
                list.set(checkedPositions[2], false);
                checkedCount = 0;
                notifyDataSetChanged();
                handler.removeCallbacks(runnable);
            }
        };
    }
}
