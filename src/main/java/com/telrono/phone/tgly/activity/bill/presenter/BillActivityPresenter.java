/*
 * Pages through the bill list and shows the score total for BillActivity, acting as the callback
 * target for BillActivityModel. The constructor fires the page 1 request, and each response
 * arrives in loadSuccess or loadError. The first successful response builds the adapter and the
 * LoadMoreWrapper once. Later pages are appended to that first bean's list. The page counter is
 * shared by refreshData, the load-more listener and loadSuccess, so a refresh resets it to 0 and
 * the next response restarts the list.
 */
package com.telrono.phone.tgly.activity.bill.presenter;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.bill.BillActivity;
import com.telrono.phone.tgly.activity.bill.adapter.BillAdapter;
import com.telrono.phone.tgly.activity.bill.bean.BillBean;
import com.telrono.phone.tgly.activity.bill.interfaces.IBillActivityPresenter;
import com.telrono.phone.tgly.activity.bill.model.BillActivityModel;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.view.moreLoad.LoadMoreWrapper;

public class BillActivityPresenter implements IBillActivityPresenter {
    private BillActivity mActivity;
    //代理类
    private LoadMoreWrapper mLoadMoreWrapper;
    //模型类
    private BillActivityModel billActivityModel;
    //当前第几页
    private int page = 0;
    //适配器 数据模型bean
    private BillBean mBeanSum;
    //适配器
    private BillAdapter mAdapter;

    /**
     * 初始化
     *
     * @param mActivity
     */
    public BillActivityPresenter(BillActivity mActivity) {
        this.mActivity = mActivity;
        createModel();
    }

    /**
     * 初始化model类
     */
    private void createModel() {
        // The model gets this presenter as its callback, and page is still 0 here, so the first
        // request always asks for page 1.
        billActivityModel = new BillActivityModel(this);
        //初始化获取网络线程
        billActivityModel.getBillHttp(page + 1);
    }

    /**
     * 加载失败走的函数
     */
    @Override
    public void loadError() {
        // The wrapper exists only after the first successful load, so an error before then only
        // ends the pull-to-refresh indicator.
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.loadError();
        }
        mActivity.stopRefresh();
    }

    /**
     * 获取数据成功时
     *
     * @param mBean
     */
    @Override
    public void loadSuccess(BillBean mBean) {
        if (mBean != null) {
            // page counts pages actually received; it is bumped before the first-load check, so it
            // is 1 when the adapter is built.
            page++;
            //第一次加载的时候适配器为空   不需要通过下拉加载改变数据
            if (mBeanSum == null) {
                //view层的bean
                mBeanSum = mBean;
                //绑定数据
                mAdapter = new BillAdapter(mActivity, mBeanSum);
                //加载更多
                mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
                //设置第一加载页面和加载失败的时候页面
                mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
                //设置listView和加载更多
                mActivity.setMyAdapter(mLoadMoreWrapper);
                //设置total
                String scoreTotal = mBeanSum.getTotal() + "积分";
                Config.score = mBeanSum.getTotal();
                // The last two characters are the score suffix, so for a total of 150 the string
                // "150积分" (length 5) is passed with 0 and 3.
                mActivity.setScoreTotal(Config.originalStr(scoreTotal, 0, scoreTotal.length() - 2));

                mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // totalPage comes from the first response's bean; with totalPage 3 and
                        // page 3 already loaded, no further request is made.
                        if (page < mBeanSum.getTotalPage()) {
                            //上拉加载
                            billActivityModel.getBillHttp(page + 1);
                        }
                    }
                });
            } else {
                //第一页时不需要加  清空已有数据，加入的原因是走过一次刷新
                if (page == 1) {
                    // page is 1 here only after refreshData reset it to 0, so the accumulated rows
                    // are dropped before page 1 is added again.
                    mBeanSum.getList().clear();
                }
                //之后加载  要添加数据到原有的 view层bean中
                mBeanSum.getList().addAll(mBean.getList());
                //刷新
                mLoadMoreWrapper.notifyDataSetChanged();
            }
            // With totalPage 1 the footer is stopped right after the first load; otherwise it is
            // re-armed for the next scroll.
            if (page >= mBeanSum.getTotalPage()) {
                //全部加载完成
                mLoadMoreWrapper.stopLoad();
            } else {
                //加载成功,但还有加载页面
                mLoadMoreWrapper.refreshLoad();
            }
        }
        // Reached for a null bean as well, so the refresh spinner always stops once a response
        // arrives.
        mActivity.stopRefresh();
    }


    @Override
    public void refreshData() {
        //将页数置位0   ----》 page + 1 = 1  获取第一页
        page = 0;
        // Stopping the footer first keeps a load-more request from being issued while page 1 is
        // being fetched again.
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.stopLoad();
        }
        //获取数据
        billActivityModel.getBillHttp(page + 1);
    }
}
