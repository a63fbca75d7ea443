/*
 * Abstract base for a detail screen that shows one item with its author, topic, counters and a
 * list. initPresenter sets click handlers on the bound views, installs the subclass's adapter and
 * layout manager on clipRecycle, sets up the top bar, then calls initDate. Subclasses supply the
 * actions and fill descripBean. The share, topic and author handlers return early while
 * descripBean is null, and like, collect, follow and official first check the activity's userBean
 * and call initAttestation when it is null. Two bottom sheets are built on first use and reused,
 * and the presenter in present is released in onDestroy.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.AttributesBean;
import com.velnoza.libraryplus.module.DescripBean;
import com.velnoza.libraryplus.module.WxShareInfoModel;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.adapter.SingDesAdapter;
import com.velnoza.libraryplus.ui.adapter.ValuesStringAdapter;
import com.velnoza.libraryplus.ui.fragment.event.EventListFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MinePersonFragment;
import com.velnoza.libraryplus.ui.fragment.mine.PersonPageFragment;
import com.velnoza.libraryplus.utils.StringUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import ezy.sdk3rd.social.PlatformConfig;
import ezy.sdk3rd.social.ShareSDK;
import ezy.sdk3rd.social.sdk.OnCallback;
import ezy.sdk3rd.social.sdk.OnSucceed;
import ezy.sdk3rd.social.share.image.resource.UrlResource;
import ezy.sdk3rd.social.share.media.MoMini;

import java.util.List;

public abstract class BaseDesFragment<T extends BasePresenter> extends BaseFragment {

    /**
     * 头像
     */
    @BindView(R.id.public_list_head)
    public QMUIRadiusImageView publicListHead;
    /**
     * 官方
     */
    @BindView(R.id.official_authorization)
    public TextView officialAuthorization;
    /**
     * 名字
     */
    @BindView(R.id.public_name)
    public TextView publicName;
    /**
     * 大学
     */
    @BindView(R.id.public_college)
    public TextView publicCollege;
    /**
     * 关注
     */
    @BindView(R.id.public_focusing)
    public QMUIRoundButton publicFocusing;
    /**
     * 标题
     */
    @BindView(R.id.public_title)
    public TextView publicTitle;
    /**
     * 描述
     */
    @BindView(R.id.public_des)
    public TextView publicDes;
    /**
     * 话题
     */
    @BindView(R.id.public_sport)
    public QMUIRoundButton publicSport;
    /**
     * 类库描述
     */
    @BindView(R.id.public_single_des)
    public TextView publicSingleDes;
    /**
     * 类库
     */
    @BindView(R.id.public_single_clip)
    public QMUIRoundButton publicSingleClip;
    /**
     * 类集合
     */
    @BindView(R.id.public_library_clip)
    public TextView publicLibraryClip;
    /**
     * 举报
     */
    @BindView(R.id.report)
    public QMUIAlphaTextView report;
    /**
     * 分享
     */
    @BindView(R.id.share)
    public QMUIAlphaTextView share;
    /**
     * 收藏
     */
    @BindView(R.id.collect)
    public QMUIAlphaTextView collect;
    /**
     * 点赞
     */
    @BindView(R.id.good)
    public QMUIAlphaTextView good;
    /**
     * 数据集合
     */
    @BindView(R.id.clip_recycle)
    public RecyclerView clipRecycle;
    /**
     * top
     */
    @BindView(R.id.topbar)
    public QMUITopBarLayout topbar;
    public int click = 0;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;
    /**
     * Report-reason sheet and its adapter, both created on the first showReportList call and kept
     * for later calls.
     */
    private QMUIBottomSheet qmuiBottomValuesModelSheet;
    private ValuesStringAdapter valuesStringAdapter;
    /**
     * Sheet listing AttributesBean entries, its adapter and the count label inside it (textView);
     * all are created together on the first showSubjectBottomSheetList call.
     */
    private SingDesAdapter singDesAdapter;
    private QMUIBottomSheet qmuiBottomSingSheet;
    private TextView textView;
    /**
     * Presenter set by the subclass; this class only releases it, in onDestroy, and only when it
     * is non-null.
     */
    public T present;
    /**
     * Detail data for the shown item; it stays null until the subclass loads it, and every handler
     * here that reads it checks for null first.
     */
    public DescripBean descripBean;
    /**
     * When true, goPersonLoad pops this fragment off the back stack instead of starting a profile
     * fragment, for the local user and for other users alike.
     */
    public boolean isperson;
    public int ExhibitionId;

    /**
     * Every step dereferences bound view fields, so this must run while the views are bound;
     * initDate comes last so data loading starts after the list adapter, layout manager and top
     * bar are in place.
     */
    @Override
    protected void initPresenter() {
        //微信初始化
        PlatformConfig.useWeixin("YOUR_WX_APP_ID");
        //分享回调初始化
        ShareSDK.setDefaultCallback(new DefaultCallback("share"));
        //分享监听
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share calls below read descripBean, so the click does nothing until data
                // has loaded.
                if (descripBean == null) {
                    return;
                }
                // The subclass hook runs first, then the WeChat mini-program share built from the
                // bean's share model.
                share();
                //分享
                share(descripBean.getWxShareInfoModel());
            }
        });
        //头像、名字 跳转监听
        publicListHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPersonLoad();
            }
        });
        //话题监听
        publicSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (descripBean == null) {
                    return;
                }
                // Opens the topic's event list using the topic id and name held in descripBean.
                startFragment(EventListFragment.newInstenceFragment(descripBean.getTopicId(), descripBean.getTopicName()));
            }
        });
        //名字监听
        publicName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPersonLoad();
            }
        });
        //赞数监听
        good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: the activity is asked to start authentication instead of the
                // action running; collect, follow and official use the same check.
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    good();
                }
            }
        });
        //藏数监听
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    collect();
                }
            }
        });

        publicFocusing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    focusing();
                }
            }
        });
        //类库显示
        publicSingleClip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicSingleClip();
            }
        });
        // 官方监听
        officialAuthorization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    officialAuthorization();
                }
            }
        });
        //举报
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
        // Adapter and layout manager come from the subclass and are each requested once, here.
        clipRecycle.setAdapter(adapter());
        clipRecycle.setLayoutManager(layoutManager());
        //顶部标题设置
        topbar.setTitle(setTitle());
        // The back button is added only when the subclass asks for it; its click goes to the
        // hosting activity's onBackPressed.
        if (isShowBack()) {
            topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getBaseFragmentActivity().onBackPressed();
                }
            });
        }

        //数据初始化
        initDate();
    }

    /**
     * The returned adapter is the one clipRecycle shows for the life of this view.
     */
    public abstract RecyclerView.Adapter adapter();

    public abstract RecyclerView.LayoutManager layoutManager();

    /**
     * 数据
     */
    public abstract void initDate();

    /**
     * 标题
     *
     * @return
     */
    public abstract String setTitle();

    /**
     * 是否显示返回
     *
     * @return
     */
    public abstract boolean isShowBack();

    /**
     * 点赞
     */
    public abstract void good();

    /**
     * 收藏
     */
    public abstract void collect();

    /**
     * 关注
     */
    public abstract void focusing();

    /**
     * 分享
     */
    public abstract void share();

    /**
     * 描述
     */
    public abstract void publicSingleClip();

    /**
     * 官方
     */
    public abstract void officialAuthorization();

    /**
     * 举报
     */
    public abstract void report();

    /**
     * 举报 接口
     */
    public abstract void reportString(String s);

    public abstract void initWeb();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // present can still be null if the subclass never assigned it.
        if (present != null) {
            present.release();
        }
    }

    /**
     * Shows emptyView with title as its text; nothing in this class hides it again.
     */
    public void dateEmpter(String title) {
        emptyView.show(false, true, title, "", null);
    }

    /**
     * Share callback that only logs: each lifecycle event is written at error level under the tag
     * "ezy", prefixed with name.
     */
    public static class DefaultCallback implements OnCallback {
        final String name;

        public DefaultCallback(String s) {
            name = s;
        }

        @Override
        public void onStarted(Activity activity) {
            Log.e("ezy", name + " started");
        }

        @Override
        public void onCompleted(Activity activity) {
            Log.e("ezy", name + " completed");
        }

        @Override
        public void onSucceed(Activity activity, Object result) {
            Log.e("ezy", name + " succeed");
        }

        @Override
        public void onFailed(Activity activity, int error, String message) {
            // For example, name "share", error 2 and message "cancel" log "share failed
            // [2]cancel", with no space before the message.
            Log.e("ezy", name + " failed [" + error + "]" + message);
        }
    }

    /**
     * 多次使用弹出框 进行创建
     *
     * @param listMap 检索数据
     * @param string  显示的数量文字
     */
    public void showSubjectBottomSheetList(List<AttributesBean> listMap, String string) {
        // The sheet, its layout and its adapter are built once; later calls skip straight to
        // refreshing the text and data.
        if (qmuiBottomSingSheet == null) {
            qmuiBottomSingSheet = new QMUIBottomSheet(getBaseActivity());
            final View view = getLayoutInflater().inflate(R.layout.item_bottom_des, null);
            textView = view.findViewById(R.id.single_clip_num);
            // Height is three quarters of the screen, multiplied before the integer divide: a 1920
            // px screen gives 1920 * 3 / 4 = 1440 px.
            qmuiBottomSingSheet.setContentView(view, new ViewGroup.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            QMUIDisplayHelper.getScreenHeight(getBaseActivity()) * 3 / 4)));
            RecyclerView sing_rv = view.findViewById(R.id.sing_rv);
            View delete = view.findViewById(R.id.delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses only when the sheet is showing, so a repeated tap is a no-op.
                    if (qmuiBottomSingSheet.isShowing()) {
                        qmuiBottomSingSheet.dismiss();
                    }
                }
            });
            singDesAdapter = new SingDesAdapter(sing_rv);
            sing_rv.setAdapter(singDesAdapter);
            sing_rv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        }
        // Unlike the report sheet, the label and the list are replaced on every call, so each call
        // shows its own data.
        textView.setText(string);
        singDesAdapter.setData(listMap);
        // A call while the sheet is already open only swaps its contents.
        if (!qmuiBottomSingSheet.isShowing()) {
            qmuiBottomSingSheet.show();
        }
    }

    /**
     * 举报选取类型
     */
    public void showReportList(List<String> reasons) {
        // The reason list is set only inside this block, when the sheet is first built; a
        // different list passed on a later call is not applied.
        if (qmuiBottomValuesModelSheet == null) {
            qmuiBottomValuesModelSheet = new QMUIBottomSheet(getBaseActivity());
            final View v = getLayoutInflater().inflate(R.layout.item_bottom_values_dialog, null);
            qmuiBottomValuesModelSheet.setContentView(v, new ViewGroup.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));

            RecyclerView values_recycler = v.findViewById(R.id.values_recycler);
            valuesStringAdapter = new ValuesStringAdapter(values_recycler);
            values_recycler.setAdapter(valuesStringAdapter);
            values_recycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            View cance = v.findViewById(R.id.canse);
            cance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qmuiBottomValuesModelSheet.isShowing()) {
                        qmuiBottomValuesModelSheet.dismiss();
                    }
                }
            });
            // The sheet closes before the subclass receives the chosen reason.
            valuesStringAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    if (qmuiBottomValuesModelSheet.isShowing()) {
                        qmuiBottomValuesModelSheet.dismiss();
                    }
                    //举报
                    reportString(valuesStringAdapter.getItem(position));
                }
            });
            valuesStringAdapter.setData(reasons);
        }
        if (!qmuiBottomValuesModelSheet.isShowing()) {
            qmuiBottomValuesModelSheet.show();
        }
    }

    /**
     * Four outcomes: another user's id opens PersonPageFragment for that id, or pops back when
     * isperson; the local user's id opens MinePersonFragment, or pops back when isperson, but only
     * once logged in.
     */
    public void goPersonLoad() {
        if (descripBean == null) {
            return;
        }
        if (descripBean.getUserId() != getBaseActivity().getLocalUserId()) {
            if (isperson) {
                popBackStack();
            }else
            {
                startFragment(PersonPageFragment.newInstenceFragment(descripBean.getUserId()));
            }

        } else {
            // Opening one's own page needs a logged-in user; otherwise authentication starts and
            // no navigation happens.
            if (getBaseActivity().userBean == null) {
                getBaseActivity().initAttestation();
                return;
            }
            if (isperson) {
                popBackStack();
            } else
                //跳转到自己主页面
                startFragment(new MinePersonFragment());
        }

    }

    /**
     * The three counter setters read descripBean without a check, so they are meant to run after
     * it is set; StringUtils.numberString turns each count into the displayed text.
     */
    public void setShareNum() {
        this.share.setText("" + StringUtils.numberString(descripBean.getResourceShareCount()));
    }

    public void setGoodNum() {
        this.good.setText("" + StringUtils.numberString(descripBean.getResourceLikeCount()));
    }

    public void setCollectNum() {
        this.collect.setText("" + StringUtils.numberString(descripBean.getResourceCollectionCount()));
    }

    /**
     * Builds a WeChat mini-program share from the model: the webpage URL, mini-program type, user
     * name and path go into MoMini, and the title, description, URL and thumbnail URL are set on
     * the request.
     */
    public void share(WxShareInfoModel wxShareInfoModel) {
        ShareSDK.make(getBaseActivity(), new MoMini(wxShareInfoModel.getWebpageUrl(), wxShareInfoModel.getMiniprogramType(), wxShareInfoModel.getUserName(), wxShareInfoModel.getPath()))
                .withTitle(wxShareInfoModel.getTitle())// 分享标题
                .withDescription(wxShareInfoModel.getDescription())// 分享简介
                .withUrl(wxShareInfoModel.getWebpageUrl())// 分享链接
                .withThumb(new UrlResource(wxShareInfoModel.getThumbData()))// 分享图标
                .share("wxsession", new OnSucceed<String>() {// 开始分享
                    @Override
                    public void onSucceed(String message) {
                        // 分享成功
                    }
                });
    }
}
