/*
 * Shows and hides a QMUI loading tip dialog in response to Handler messages: each show code builds
 * a new dialog with a fixed tip text and shows it, and the dismiss code hides the current one.
 * Because the class extends Handler, messages run on the looper this handler is bound to, so
 * dialog work happens on that thread in the order the messages were sent. Only the latest dialog
 * is kept in tipDialog, so a dismiss reaches just the most recently shown one.
 */
package com.velnoza.libraryplus.net.subscriber;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 根据消息类型显示或关闭加载提示框
 */
public class ProgressDialogHandler extends Handler {
    /**
     * Message codes are read from msg.what; handleMessage's switch does nothing for a code it does
     * not list.
     */
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int SHOW_PROGRESS_LOGIN = 2;//登录
    public static final int DISMISS_PROGRESS_DIALOG = 3;
    public static final int SHOW_PROGRESS_REGIST = 4;
    public static final int SHOW_PROGRESS_UPLOAD = 5;//上传资源
    public static final int SHOW_PROGRESS_COVER = 6;//上传图片
    public static final int SHOW_PROGRESS_RECORDING = 7;//上传录音
    public static final int UPLOAD_CREATE_RESOURSE = 8;//创建资源
    public static final int SHOW_PROGRESS_AUTHORIZATION = 9;//申请授权
    public static final int UPLOAD_CREATE_TIPOFF = 10;//资源举报
    public static final int SHOW_PROGRESS_DELETE = 11;//删除资源
    private Context context;

    QMUITipDialog tipDialog;

    public ProgressDialogHandler(Context context) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this object
        // must be created on a thread that has one.
        super();
        this.context = context;
    }

    private void initProgressDialog() {
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        tipDialog.show();
    }

    private void initProgressDialog(String tip_word) {
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip_word)
                .create();
        tipDialog.show();
    }

    private void dismissProgressDialog() {
        // The field is null until the first show message; dismissing does not clear it, so a later
        // dismiss acts on the same dialog again.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // For example, what = 2 builds a dialog with the login tip text, while what = 1 uses the
        // generic loading text.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            case SHOW_PROGRESS_LOGIN://登录
                initProgressDialog("正在登录");
                break;
            case SHOW_PROGRESS_REGIST://注册
                initProgressDialog("正在注册");
                break;
            case SHOW_PROGRESS_UPLOAD://上传资源
                initProgressDialog("正在上传");
                break;
            case SHOW_PROGRESS_COVER://上传图片
                initProgressDialog("上传图片");
                break;
            case SHOW_PROGRESS_RECORDING://上传音频
                initProgressDialog("上传录音");
                break;
            case UPLOAD_CREATE_RESOURSE://创建资源
                initProgressDialog("创建资源");
                break;
            case SHOW_PROGRESS_AUTHORIZATION://申请授权
                initProgressDialog("申请授权");
                break;
            case UPLOAD_CREATE_TIPOFF://资源举报
                initProgressDialog("正在举报");
                break;
            case SHOW_PROGRESS_DELETE://删除
                initProgressDialog("正在删除");
                break;
        }

    }
}
