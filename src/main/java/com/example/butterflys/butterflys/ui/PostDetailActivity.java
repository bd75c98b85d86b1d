/*
 * Shows one post with its header, images and comment list, and lets the user comment, mention team
 * members, report the post and, as circle owner, lock, unlock or delete it. setRootView reads the
 * post id from the intent; initWidget sets up the comment adapter and the ViewSwitcher ticker,
 * then calls httpPostDetail, whose load with isRefresh true builds the header through initView.
 * Posting a comment uses state left by widgetClick (target user, circle, type) and by onResume
 * (userVos and the comma-joined userList, rebuilt from the application-wide user list). The
 * loading field decides whether the progress dialog or the error page may change, and
 * onLayoutChange and onTouchEvent swap the comment button bar with the input bar as the keyboard
 * hides.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.CommentListAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.PhotoOptionDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.PostDetailHttpVo;
import com.example.butterflys.butterflys.mob.TextTriple;
import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.mob.newTopicCommentVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.FlowLayout;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class PostDetailActivity extends BaseActivity implements
        View.OnLayoutChangeListener, TraceFieldInterface {

	@BindView(id = R.id.img_btn_back, click = true)
	public LinearLayout mLayoutBack;
	@BindView(id = R.id.btn_again_loading, click = true)
	public Button mBtnAgainLoading;
	@BindView(id = R.id.recyclerview_post_detail)
	public XRecyclerView mRecyclerView;
	@BindView(id = R.id.img_btn_right, click = true)
	public ImageButton mBtnGame;
	@BindView(id = R.id.btn_layout_pl, click = true)
	public LinearLayout mBtnLayoutPl;// 评论
	@BindView(id = R.id.text_topname)
	public TextView mTextTopName;// 标题
	@BindView(id = R.id.btn_dd, click = true)
	public TextView mBtnDd;// 点点
	@BindView(id = R.id.btn_dd_1, click = true)
	public TextView mBtnDd1;// 点点备用
	@BindView(id = R.id.btn_fs, click = true)
	public TextView mBtnFs;
	@BindView(id = R.id.layout_post)
	public LinearLayout mLayoutPost;// 跟布局
	@BindView(id = R.id.layout_error)
	public LinearLayout mLayoutError;
	@BindView(id = R.id.layout_02)
	public LinearLayout mLayout02;
	@BindView(id = R.id.edit_pl_content)
	public EditText mEditPlContent;// 输入框
	@BindView(id = R.id.flowlayout)
	public FlowLayout flowlayout;
	@BindView(id = R.id.layout03)
	public LinearLayout layout03;// 正常
	@BindView(id = R.id.sdview_user_img)
	public SimpleDraweeView SimpleDraweeView;
	/**
	 * Report button inside the inflated header; it is looked up in initView, not bound by
	 * annotation, because it lives in the header view rather than the activity layout.
	 */
	private TextView mBtnReport;
	@BindView(id = R.id.text_edit)
	public TextView text_edit;

	@BindView(id = R.id.viewSwitcher)
	public ViewSwitcher viewSwitcher;

	private LinearLayout layout01;
	TextView layout02;
	/**
	 * Full height the ViewSwitcher grows to in animateOpen; setSwitcher sets it to 40dp before any
	 * animation runs.
	 */
	int mHiddenViewMeasuredHeight;
	int IsViewSwitcher = 1;
	private TextView mTextSwitcher;
	CommentListAdapter adapter;

	/**
	 * Text of the comment being replied to; widgetClick sets it to "" when the target is the main
	 * post.
	 */
	String CommentByContent;
	int byUserID;
	String byUserName;
	int circle_id;
	String circle_name;
	/**
	 * Comment type sent with httpComment; widgetClick sets 1 when commenting on the main post.
	 */
	int type;
	/**
	 * Ids of mentioned users, each followed by a comma, rebuilt in onResume; for ids 7 and 9 it
	 * holds "7,9," and httpComment sends "7,9".
	 */
	String userList = "";
	/**
	 * Post id from the intent's "id" extra, sent with every request in this class.
	 */
	private String id;
	/**
	 * Latest post detail from httpPostDetail; the dialogs, menu and comment target all read from
	 * it, so they need one successful load first.
	 */
	PostDetailHttpVo data;
	TextView text_listpl_top;
	private List<String> imageList;

	SimpleDraweeView img_01, img_02, img_03;
	public RelativeLayout.LayoutParams layoutParams;
	newTopicCommentVo Commentvo;
	/**
	 * Display height in pixels, read once in initWidget.
	 */
	private int screenHeight = 0;// 屏幕高度
	/**
	 * One third of the screen height; a change in layout bottom larger than this counts as the
	 * keyboard showing or hiding.
	 */
	private int keyHeight = 0;// 键盘高度
	public int screenHeights;
	public int screenWidth;
	/**
	 * Set true in onResume and false in onStop.
	 */
	boolean isThread = true;
	public List<ImageView> views = new ArrayList<>();
	public List<Float> viewsY = new ArrayList<>();

	private SimpleDraweeView sdview_user_img, sdview_img;

	private TextView txt_user_qt, txt_quan_name, txt_user_title,
			txt_user_content;

	private TextView txt_quan_detail;

	private ImageView img_vip;

	private ImageView txt_user_quanzhu;
	private ImageView txt_user_sex;

	private LinearLayout add_image;
	List<String> imageListy;

	/**
	 * 设置动画_开
	 */
	@SuppressLint("NewApi")
	final void animateOpen(final View view) {
		// The view is made visible before the height animates up from 0, so the growth can be
		// seen.
		view.setVisibility(View.VISIBLE);
		ValueAnimator animator = createDropAnimator(view, 0,
				mHiddenViewMeasuredHeight);
		animator.start();
		// A second height listener is added after start, so each frame goes to the listener from
		// createDropAnimator and to this one.
		animator.addUpdateListener(new PostDetailHeightAnimatorListener(this, view));
	}

	/**
	 * 设置动画_关
	 */
	@SuppressLint("NewApi")
	final void animateClose(final View view) {
		// Shrinks from the current measured height to 0; the hide listener runs when the animation
		// ends or changes state.
		ValueAnimator animator = createDropAnimator(view, view.getHeight(), 0);
		animator.addListener(new PostDetailHideAnimatorListener(this, view));
		animator.start();
	}

	/**
	 * 设置页面内容动画
	 */
	@SuppressLint("NewApi")
	private ValueAnimator createDropAnimator(final View view, int start,
			int end) {
		// Integer animator between the two heights; each frame value goes to
		// PostDetailHeightAnimatorListener with the target view.
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.addUpdateListener(new PostDetailHeightAnimatorListener(this, view));
		return animator;
	}

	final void error() {
		// Acts only in the error state (loading 3, set by a failed load with errorNo -1): hides
		// the content and shows the retry page.
		if (loading == 3) {
			dialog.dismiss();
			layout03.setVisibility(View.GONE);
			mLayoutError.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Page state: 1 lets startAnim and stopAnim toggle the dialog and content, 3 lets error() show
	 * the error page; the retry button resets it to 1.
	 */
	int loading = 1;

	final void setAddViewSwitcherNext(TextTriple Detail) {
		// In a two-child ViewSwitcher getNextView returns the hidden child, so the text is written
		// off screen before it slides in.
		mTextSwitcher = (TextView) viewSwitcher.getNextView().findViewById(
				R.id.txt_swutcher_name);
		mTextSwitcher.setText("【" + Detail.label + "】" + Detail.detail);
		viewSwitcher.showNext();
	}

	final void setAddViewSwitcherPrevious(TextTriple Detail) {
		// getNextView is used here too: with two children showPrevious also brings in the hidden
		// child, so the new text lands on the view about to appear.
		mTextSwitcher = (TextView) viewSwitcher.getNextView().findViewById(
				R.id.txt_swutcher_name);
		mTextSwitcher.setText("【" + Detail.label + "】" + Detail.detail);
		viewSwitcher.showPrevious();
	}

	boolean sta;

	private void startAnim() {
		// After a load error loading is 3, so neither this nor stopAnim changes the views until
		// retry sets it back to 1.
		if (loading == 1) {
			dialog.show();
			layout03.setVisibility(View.GONE);
			mLayoutError.setVisibility(View.GONE);
		}
	}

	final void stopAnim() {
		if (loading == 1) {
			dialog.dismiss();
			layout03.setVisibility(View.VISIBLE);
			mLayoutError.setVisibility(View.GONE);
		}
	}

	/**
	 * 删除
	 */
	public void DialogDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				aty);
		builder.setTitle("提示");
		builder.setMessage("圈圈删除后无法恢复，确认删除？");
		builder.setNegativeButton("取消", null);
		// The post is deleted only when the positive button is pressed; the listener leads to the
		// delete request.
		builder.setPositiveButton("确定", new PostDetailDeleteClickListener(this));
		builder.show();
	}

	/**
	 * 锁定
	 */
	public void DialogSz() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				aty);
		builder.setTitle("提示");
		builder.setMessage("您确定要锁定该圈圈吗！");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new PostDetailSdClickListener(this));
		builder.show();
	}

	/**
	 * 解锁
	 */
	public void DialogjS() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				aty);
		builder.setTitle("提示");
		builder.setMessage("您确定要解锁该圈圈吗？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("解锁", new PostDetailJsClickListener(this));
		builder.show();
	}

	/**
	 * 大图查看
	 */
	public void ImagePager(List<String> images, View view, int position) {
		// Copies the URLs into an array because the viewer takes them as a String[] extra along
		// with the tapped index.
		String[] imageArray = new String[images.size()];
		for (int j = 0; j < images.size(); j++) {
			imageArray[j] = images.get(j);
		}
		Intent intent = new Intent(aty, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageArray);
		intent.putExtra("image_index", position);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * 评论开
	 */
	public void PlOpen() {
		mBtnLayoutPl.setVisibility(View.GONE);
		mLayout02.setVisibility(View.VISIBLE);
		// 自动弹出键盘
		mEditPlContent.requestFocus();
		// toggleSoftInput opens the keyboard if it is hidden; requesting focus first sends the
		// typed text into the comment box.
		InputMethodManager m = (InputMethodManager) mEditPlContent
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round to the nearest pixel: with density 1.5, 15dp gives
		// 22.5 + 0.5 = 23.
		return (int) (scale * dpValue + 0.5f);
	}

	/**
	 * Handler passed to CommentListAdapter, so actions on comment rows come back to this activity
	 * through messages.
	 */
	private Handler handlerPl = new PostDetailCommentHandler(this);

	public void httpComment(String content) {
		ButterflyApi.submitPostComment(aty, id, byUserID,
				byUserName, content, type, circle_id, circle_name,
				CommentByContent, userList.equals("") ? "" : userList.substring(0,
						userList.length() - 1),
				new HttpAppObjectCallBcak<newTopicCommentVo>(
						newTopicCommentVo.class, aty, "") {
					@Override
					public void onSuccess(newTopicCommentVo t) {
						// After a successful comment the mentions are cleared everywhere
						// (application store, local list, chips, id string) so they are not sent
						// with the next comment.
						ButterflyApplication.getInstance().clearUsers();
						// Reloads without the progress dialog and scrolls to the end so the new
						// comment is shown.
						httpPostDetail(false, true);
						userVos.clear();
						flowlayout.removeAllViews();
						userList = "";
					}

					@Override
					public void onFailures(int errorNo, String strMsg) {
						ToastUtils.showToastMessage(aty, strMsg);
					}
				});
	}

	public void httpPostDelete() {
		ButterflyApi.deletePost(aty, id, new HttpAppObjectCallBcak<Object>(
				Object.class, aty) {
			@Override
			public void onSuccess(Object t) {
				// Status is set on the cached post before finish, and the refresh flag tells other
				// screens to reload their lists.
				data.newTopic.status = 0;
				ToastUtils.showToastMessage(aty, "圈圈已删除");
				RefreshPrefs.setRefreshTerritory(true);
				finish();
			}

			@Override
			public void onFailures(int errorNo, String strMsg) {
				ToastUtils.showToastMessage(aty, strMsg);
			}
		});
	}

	public void httpPostDetail(final boolean isRefresh, final boolean toPosition) {
		if (isRefresh) {
			// Only a full refresh shows the loading dialog; pull-to-refresh and the reload after
			// commenting update in the background.
			startAnim();
		}
		ButterflyApi.likePost(aty, id,new HttpAppObjectCallBcak<PostDetailHttpVo>(PostDetailHttpVo.class, aty) {
					@Override
					public void onSuccess(PostDetailHttpVo t) {
						data = t;
						if (null != data.newTopicComment) {
							// The post author's user id is given to the adapter along with the
							// comments.
							adapter.setSelectedIndex(data.newTopic.userID);
							adapter.setCommentList(data.newTopicComment);
							if (toPosition) {
								// The adapter count is used as the position, so the list moves to
								// its last item.
								mRecyclerView.scrollToPosition(adapter.getItemCount());
							}
						}
						if (isRefresh) {
							// The header is built only on a full refresh, so initView runs after
							// data has been filled in.
							initView();
							stopAnim();
						}
						// The "comments" label in the header shows only when at least one comment
						// exists; otherwise the footer says there are none yet.
						if (data.newTopicComment != null
								&& data.newTopicComment.size() > 0) {
							text_listpl_top.setVisibility(View.VISIBLE);
						} else {
							layout02.setText("还没有踩踩哦~");
							text_listpl_top.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailures(int errorNo, String strMsg) {
						ToastUtils.showToastMessage(aty, strMsg);
						// Only errorNo -1 switches to the error page; other failures just show the
						// message.
						if (errorNo == -1) {
							loading = 3;
							error();
						}
						// stopAnim does nothing once loading is 3, so the error page stays up.
						stopAnim();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after success or failure so the pull-to-refresh indicator always
						// stops.
						mRecyclerView.refreshComplete();
					}
				});
	}

	public void httpPostJs() {
		ButterflyApi.deletePostComment(aty, id,
				new HttpAppObjectCallBcak<Object>(Object.class, aty) {
					@Override
					public void onSuccess(Object t) {
						// After unlocking, the cached status goes back to 0, which changes the
						// option shown by the settings menu.
						data.newTopic.status = 0;
						ToastUtils.showToastMessage(aty, "解锁成功");
						RefreshPrefs.setRefreshTerritory(true);
					}

					@Override
					public void onFailures(int errorNo, String strMsg) {
						ToastUtils.showToastMessage(aty, strMsg);
					}
				});
	}

	public void httpPostSd() {
		ButterflyApi.reportPost(aty, id,
				new HttpAppObjectCallBcak<Object>(Object.class, aty) {
					@Override
					public void onSuccess(Object t) {
						// Status 1 is stored locally after locking so the next menu offers
						// unlocking.
						data.newTopic.status = 1;
						ToastUtils.showToastMessage(aty, "锁定成功");
						RefreshPrefs.setRefreshTerritory(true);
					}

					@Override
					public void onFailures(int errorNo, String strMsg) {
						ToastUtils.showToastMessage(aty, strMsg);
					}
				});
	}

	public void httpReport(String content) {
		// Long.valueOf throws NumberFormatException if the id extra is not numeric.
		ButterflyApi.reportWhistleBlowing(aty, content, 3, Long.valueOf(id).longValue(),
				new HttpAppObjectCallBcak<Object>(Object.class, aty) {
					@Override
					public void onSuccess(Object t) {
						ToastUtils.showToastMessage(aty, "举报成功");
					}

					@Override
					public void onFailures(int errorNo, String strMsg) {
						ToastUtils.showToastMessage(aty, strMsg);
					}
				});
	}

	public void initView() {
		// Reads the "sta" extra, false when absent.
		sta = getIntent().getBooleanExtra("sta", false);
		View viewHead = LayoutInflater.from(aty).inflate(
				R.layout.add_post_head, null);
		txt_quan_detail = (TextView) viewHead
				.findViewById(R.id.txt_quan_detail);
		txt_quan_name = (TextView) viewHead.findViewById(R.id.text_quan_name);
		txt_user_qt = (TextView) viewHead.findViewById(R.id.txt_user_qt);
		txt_user_title = (TextView) viewHead.findViewById(R.id.txt_user_title);
		txt_user_content = (TextView) viewHead
				.findViewById(R.id.txt_user_content);
		sdview_user_img = (SimpleDraweeView) viewHead
				.findViewById(R.id.sdview_user_img);
		text_listpl_top = (TextView) viewHead
				.findViewById(R.id.text_listpl_top);
		sdview_img = (SimpleDraweeView) viewHead.findViewById(R.id.sdview_img);
		mBtnReport = (TextView) viewHead.findViewById(R.id.btn_report);
		txt_user_quanzhu = (ImageView) viewHead
				.findViewById(R.id.txt_user_quanzhu);
		img_vip = (ImageView) viewHead.findViewById(R.id.img_vip);
		txt_user_sex = (ImageView) viewHead.findViewById(R.id.txt_user_sex);
		add_image = (LinearLayout) viewHead.findViewById(R.id.add_image);
		img_01 = (SimpleDraweeView) viewHead.findViewById(R.id.img01);
		img_02 = (SimpleDraweeView) viewHead.findViewById(R.id.img02);
		img_03 = (SimpleDraweeView) viewHead.findViewById(R.id.img03);

		mBtnReport.setOnClickListener(new ReportDialogClickListener(this));

		// Owner tools (settings button and owner badge) show only when the logged-in user created
		// the circle and that circle is the one the post belongs to.
		if (String.valueOf(LoginPrefs.getId()).equals(
				String.valueOf(MyQuanPrefs.getCreateCircle()))
				&& String.valueOf(MyQuanPrefs.getId()).equals(
						String.valueOf(data.newTopic.post_circle_id))) {
			mBtnGame.setVisibility(View.VISIBLE);
			txt_user_quanzhu.setVisibility(View.VISIBLE);
		} else {
			mBtnGame.setVisibility(View.GONE);
			txt_user_quanzhu.setVisibility(View.GONE);
		}

		mBtnGame.setImageResource(R.mipmap.post_set);
		// Sex 0 gets the male icon; any other value gets the female one.
		if (data.sex == 0) {
			txt_user_sex.setImageResource(R.mipmap.img_maleparent);// 男
		} else {
			txt_user_sex.setImageResource(R.mipmap.img_femaleparent);// 女

		}
		if (data.getIf_vip()) {
			img_vip.setVisibility(View.VISIBLE);
		} else {
			img_vip.setVisibility(View.GONE);
		}
		viewHead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// An empty image URL hides the image row; otherwise the comma-separated compressed URLs
		// fill up to three slots and unused slots become INVISIBLE, keeping their space.
		if (TextUtils.isEmpty(data.newTopic.imageUrl)) {
			add_image.setVisibility(View.GONE);
		} else {
			add_image.setVisibility(View.VISIBLE);
			// Thumbnails come from compress_image_url while imageListy keeps the split imageUrl
			// list; both are split on commas.
			imageList = Arrays.asList(data.newTopic.compress_image_url.split(","));
			imageListy = Arrays.asList(data.newTopic.imageUrl
					.split(","));
			if (imageList.size() == 1) {

				FrescoImageUtils.loadImage(img_01, imageList.get(0));
				img_02.setVisibility(View.INVISIBLE);
				img_03.setVisibility(View.INVISIBLE);
			} else if (imageList.size() == 2) {
				FrescoImageUtils.loadImage(img_01, imageList.get(0));
				FrescoImageUtils.loadImage(img_02, imageList.get(1));
				img_03.setVisibility(View.INVISIBLE);
			} else if (imageList.size() == 3) {
				FrescoImageUtils.loadImage(img_01, imageList.get(0));
				FrescoImageUtils.loadImage(img_02, imageList.get(1));
				FrescoImageUtils.loadImage(img_03, imageList.get(2));
			}
			img_01.setOnClickListener(new FirstImageClickListener(this));
			img_02.setOnClickListener(new SecondImageClickListener(this));
			img_03.setOnClickListener(new ThirdImageClickListener(this));
		}

		View view_footer = LayoutInflater.from(aty).inflate(R.layout.add, null);
		LinearLayout.LayoutParams params_01 = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(aty, 40.0F));
		params_01.gravity = Gravity.CENTER;
		view_footer.setLayoutParams(params_01);
		layout01 = (LinearLayout) view_footer.findViewById(R.id.layout01);
		layout02 = (TextView) view_footer.findViewById(R.id.layout02);

		FrescoImageUtils.loadImageOrDefault(sdview_user_img, data.userIcon, data.sex);
		// Circle id 1 hides the circle icon and name; any other circle shows both.
		if (data.newTopic.post_circle_id == 1) {
			sdview_img.setVisibility(View.GONE);
			txt_quan_name.setVisibility(View.GONE);
		} else {
			FrescoImageUtils.loadImage(sdview_img, data.circleIcon);
			txt_quan_name.setText(data.newTopic.circleName);
		}
		txt_quan_detail.setText(data.newTopic.userName);
		// The first 10 characters of createTime are shown, so it must be at least 10 characters
		// long or substring throws.
		txt_user_qt.setText(data.newTopic.createTime.substring(0, 10)
				+ "            浏览次数："
				+ data.newTopic.pageView);
		// trim throws if title or content is null, so both must be present in the response.
		txt_user_title.setText(data.newTopic.title.trim());
		txt_user_content.setText(data.newTopic.content.trim());

		sdview_user_img.setOnClickListener(new EnterCircleClickListener(this));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(aty);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setLoadingMoreProgressStyle(25);
		mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
		// The footer's layout02 text shows the "no comments" message set in httpPostDetail.
		mRecyclerView.addFootView(view_footer);
		mRecyclerView.addHeaderView(viewHead);
		mRecyclerView.setLoadingListener(new PostDetailRefreshListener(this));
		layout01.setVisibility(View.GONE);
		layout02.setVisibility(View.VISIBLE);

		mEditPlContent.addTextChangedListener(new CommentTextWatcher(this));
	}

	@Override
	public void initWidget() {
		super.initWidget();
		ButterflyApplication.getInstance().clearUsers();
		mTextTopName.setText("详情");
		// Screen height gives the keyboard threshold: a 1920px screen yields keyHeight 640.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		keyHeight = screenHeight / 3;
		adapter = new CommentListAdapter(aty, handlerPl);
		mRecyclerView.setAdapter(adapter);
		setSwitcher();
		// First load with the dialog shown; success builds the header.
		httpPostDetail(true, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application-wide mention list so it does not carry over to another post.
		ButterflyApplication.getInstance().clearUsers();
	}

	List<UserVo> userVos = new ArrayList<UserVo>();

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Only growth of the root layout's bottom by more than keyHeight is handled: on a 1920px
		// screen, bottom going from 1100 to 1900 (800 > 640) means the keyboard hid, so the input
		// bar is swapped back for the button bar.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom > keyHeight)) {// 隐藏
			mBtnLayoutPl.setVisibility(View.VISIBLE);
			mLayout02.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass()
				.getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass()
				.getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onResume() {
		super.onResume();
		mLayoutPost.addOnLayoutChangeListener(this);
		isThread = true;
		// Rebuilds mentions from the application store, which the member picker started in
		// widgetClick may have changed, and regenerates the chips and the comma-terminated id
		// string.
		userVos.clear();
		userVos.addAll(ButterflyApplication.getInstance().getUsers());
		flowlayout.removeAllViews();
		userList = "";
		for (int i = 0; i < userVos.size(); i++) {
			userList += userVos.get(i).id + ",";
			setflow(userVos.get(i), i);
		}
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass()
				.getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass()
				.getSimpleName());
		super.onStop();
		// isThread is cleared after the activity stops and set again in onResume.
		isThread = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag;
		// 隐藏键盘
		if (null != this.getCurrentFocus()) {
			mBtnLayoutPl.setVisibility(View.VISIBLE);
			mLayout02.setVisibility(View.GONE);
			InputMethodManager mInputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			flag = mInputMethodManager.hideSoftInputFromWindow(this
					.getCurrentFocus().getWindowToken(), 0);
		} else {
			flag = super.onTouchEvent(event);
		}
		return flag;
	}

	@Override
	public void setRootView() {
		super.setRootView();
		// The post id is taken from the intent here, before the content view is set.
		id = getIntent().getStringExtra("id");
		setContentView(R.layout.activity_post_detail);
	}

	public void setSwitcher() {
		mHiddenViewMeasuredHeight = DensityUtils.dip2px(aty, 40.0F);
		// Collapses the switcher from its current height to 0 before its first message arrives 4
		// seconds later.
		animateClose(viewSwitcher);
		// Tag true is stored on the switcher view.
		viewSwitcher.setTag(true);
		handlerSwitcher.sendEmptyMessageDelayed(0, 4000);
		viewSwitcher.setFactory(new PostDetailViewFactory(this));
		viewSwitcher.setInAnimation(aty, R.anim.slide_in_right);
		viewSwitcher.setOutAnimation(aty, R.anim.slide_out_left);
	}

	Handler handlerSwitcher = new PostDetailSwitcherHandler(this);

	public void setflow(UserVo userVo, final int position) {
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.WRAP_CONTENT,
				ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		// Margins are raw pixels, not dp.
		mp.leftMargin = 5;
		mp.rightMargin = 5;
		mp.topMargin = 5;
		mp.bottomMargin = 5;
		TextView view = new TextView(aty);
		view.setText("⊙" + userVo.username);
		view.setTextColor(Color.WHITE);
		view.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.textview_bg));
		// Each chip's click listener gets its index in userVos; onResume rebuilds the chips with
		// fresh indexes.
		view.setOnClickListener(new PostDetailRemoveUserListener(this, position));
		flowlayout.addView(view, mp);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.btn_layout_pl:
			mEditPlContent.setHint("踩踩当前圈圈");
			type = 1;
			CommentByContent = "";// 主贴
			// Targets the main post: the reply target is the post author, the circle is the post's
			// circle, and CommentByContent is empty.
			byUserName = data.newTopic.userName;
			byUserID = data.newTopic.userID;
			circle_id = data.newTopic.circleID;
			circle_name = data.newTopic.circleName;
			PlOpen();
			break;
		case R.id.btn_dd:
		case R.id.btn_dd_1:// 点点
			if (!TextUtils.isEmpty(MyQuanPrefs.getCircleName())) {
				// Allows at most five mentions: with five selected, the size is above 4 and
				// picking is blocked.
				if (userVos.size() > 4) {
					ToastUtils.showToastMessage(aty, "一次最多可以点5个队员哟");
				} else {
					// Blocked when every team member is already selected or the team's count is 1,
					// leaving nobody else to pick.
					if (userVos.size() == MyQuanPrefs.getRCont()) {
						ToastUtils.showToastMessage(aty, "当前战队已无人可点");
					} else {
						if (1 == MyQuanPrefs.getRCont()) {
							ToastUtils.showToastMessage(aty, "当前战队已无人可点");
						} else {
							// The current picks go to the application store so the picker can read
							// them; onResume reads the result back.
							ButterflyApplication.getInstance().setUsers(userVos);
							startActivityForResult(new Intent(aty,
									DianDianUserActivity.class), 101);
						}
					}
				}
			} else {
				ToastUtils.showToastMessage(aty, "还没有加入战队哟");
			}
			break;
		case R.id.btn_fs:
			String plCommentByContent = mEditPlContent.getText().toString();
			if (TextUtils.isEmpty(plCommentByContent)) {
				ToastUtils.showToastMessage(aty, "还没有填写内容");
			} else {
				// The keyboard and input box are reset only when something has focus, but the
				// comment is sent either way, using the text read before the box was cleared.
				if (aty.getCurrentFocus() != null) {
					mBtnLayoutPl.setVisibility(View.VISIBLE);
					mLayout02.setVisibility(View.GONE);
					InputMethodManager mInputMethodManager = (InputMethodManager) this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					mInputMethodManager.hideSoftInputFromWindow(aty
							.getCurrentFocus().getWindowToken(), 0);
					mEditPlContent.setText("");
					text_edit.setText("请填写踩踩内容");
				}
				httpComment(plCommentByContent);// 发出评论
			}
			break;
		case R.id.btn_again_loading:
			// Retry leaves the error state so startAnim and stopAnim work again, then reloads with
			// the dialog.
			loading = 1;
			httpPostDetail(true, false);
			break;
		case R.id.img_btn_back:
			finish();
			break;
		case R.id.img_btn_right:
			PhotoOptionDialog m = new PhotoOptionDialog(
					aty, new PostDetailMenuListener(this));
			// The menu offers the opposite of the current lock state; the chosen option comes back
			// through PostDetailMenuListener.
			if (data.newTopic.getIsStatus()) {
				m.showOptions("解锁");
			} else {
				m.showOptions("锁定");
			}
			break;
		}
	}

}
