/*
 * A horizontal layout whose first child is a menu and whose second is a content pane; the menu is
 * hidden by a negative left margin. onLayout sizes both children and hides the menu. onTouch, as a
 * touch listener, drags the menu margin between leftEdge and rightEdge and, on release, chooses by
 * distance or speed whether SlidingAnimTask opens or closes the menu. leftEdge, rightEdge, isOpen,
 * menuView and menuParams are package-visible, and isOpen is only read here.
 */
package com.valvitix.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

public class  SlidingLayout extends LinearLayout implements View.OnTouchListener {
    /**
     * 屏幕宽度值。
     */
    private int screenWidth;

    /**
     * menu最多可以滑动到的左边缘。值由menu布局的宽度来定，marginLeft到达此值之后，不能再减少。
     */
    int leftEdge = 0;

    /**
     * menu最多可以滑动到的右边缘。值恒为0。marginLeft到达此值之后，不能再增加。
     */
    int rightEdge = 0;

    /**
     * menu完全显示时，留给content的宽度值。
     */
    private int menuInset = 80;

    /**
     * 记录手指按下时的横坐标。
     */
    private float downX;

    /**
     * 记录手指移动时的横坐标。
     */
    private float moveX;

    /**
     * 记录手指抬起时的横坐标。
     */
    private float upX;

    /**
     * menu当前是显示还是隐藏。只有完全显示或隐藏menu时才会更改此值，滑动过程中此值无效。
     */
    boolean isOpen;

    /**
     * menu布局对象。
     */
    View menuView;

    /**
     * content布局对象。
     */
    private View contentView;

    /**
     * menu布局的参数，通过此参数来更改leftMargin的值。
     */
    ViewGroup.MarginLayoutParams menuParams;

    /**
     * content布局的参数。
     */
    private ViewGroup.MarginLayoutParams contentParams;

    /**
     * 用于计算手指滑动的速度。
     */
    private VelocityTracker mVelocityTracker;
    private View touchTarget;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取屏幕宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * 滑动动画每一步之间暂停20毫秒。
     */
    static void sleepBetweenSteps() {
        try {
            // An interruption is printed and only ends this pause early.
            Thread.sleep(20L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将屏幕滚动到menu布局界面，此时菜单显示，内容隐藏。
     */
    private void slideToOpen() {
        // Opening and closing differ only in the sign of the value passed to SlidingAnimTask.
        new SlidingAnimTask(this).execute(new Integer[] { 30 });
    }

    /**
     * 将屏幕滚动到content布局界面，此时菜单隐藏，内容显示。
     */
    private void slideClosed() {
        new SlidingAnimTask(this).execute(new Integer[] { -30 });
    }

    /**
     * 计算手指滑动的速度。
     *
     * @return 滑动速度，以每秒多少个像素值为单位。
     */
    private int getSwipeVelocity() {
        // Units of 1000 give pixels per second; the absolute value ignores direction and is
        // compared with 200 in onTouch.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when the bounds change, and each time the menu margin is reset to leftEdge,
        // which hides the menu.
        if (changed) {
            // 获取menu布局对象，并设置它的宽度

            menuView = getChildAt(0);
            menuParams = (ViewGroup.MarginLayoutParams) menuView.getLayoutParams();

            // On a 480 pixel screen the menu is 400 wide and leftEdge becomes -400, so the menu
            // sits fully off the left side.
            menuParams.width = screenWidth - menuInset;
            leftEdge = -menuParams.width;
            menuParams.leftMargin = leftEdge;
            menuView.setLayoutParams(menuParams);

            // 获取content布局对象，并设置它的宽度

            contentView = getChildAt(1);
            contentParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();

            contentParams.width = screenWidth;
            contentView.setLayoutParams(contentParams);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tracker is obtained on the first event of a gesture and recycled on ACTION_UP.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // 记录用户手指的触摸事件
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 按下时记录按下的横坐标
            downX = event.getRawX();
            break;
        case MotionEvent.ACTION_MOVE:
            moveX = event.getRawX();
            // Raw coordinates keep the distance screen-relative while the menu moves. With
            // leftEdge -400, a closed menu dragged right 150 gets margin -250, and an open one
            // dragged left 150 gets -150.
            int distanceX = (int) (moveX - downX);
            if (isOpen) {
                menuParams.leftMargin = distanceX;
            } else {
                menuParams.leftMargin = leftEdge + distanceX;
            }
            // 当手指按下向左移动，手指移动距离大于leftEdge时，始终将leftEdge赋值
            // 给menu的leftMargin
            if (menuParams.leftMargin < leftEdge) {

                menuParams.leftMargin = leftEdge;
            }
            // 当手指按下向右移动，手指移动距离超过rightEdge时，始终将rightEdge赋值
            // 给menu的leftMargin
            else if (menuParams.leftMargin > rightEdge) {

                menuParams.leftMargin = rightEdge;
            }
            menuView.setLayoutParams(menuParams);
            break;
        case MotionEvent.ACTION_UP:
            // 手指抬起时，进行判断
            upX = event.getRawX();
            // On a 480 pixel screen, a closed menu opens when dragged right over 240 pixels or
            // released faster than 200 pixels per second, and otherwise slides back closed. An
            // open menu closes when dragged left over 160 pixels, since 160 + 80 > 240, or on a
            // fast release. Other releases, such as taps, start no animation.
            if (upX - downX > 0 && !isOpen) {
                if (upX - downX > screenWidth / 2 || getSwipeVelocity() > 200)
                    slideToOpen();
                else {
                    slideClosed();
                }
            } else if (upX - downX < 0 && isOpen) {
                if (downX - upX + menuInset > screenWidth / 2 || getSwipeVelocity() > 200) {
                    slideClosed();
                } else
                    slideToOpen();
            }
            // 手指抬起后，将VelocityTracker回收（释放内存）掉
            mVelocityTracker.recycle();

            // Cleared so the next gesture obtains a fresh tracker.
            mVelocityTracker = null;
            break;
        }
        // While touchTarget is null the event is left unconsumed; the exact class-name match means
        // subclasses of these layouts do not count.
        if (touchTarget != null)
        {
        	 String viewName = touchTarget.getClass().getName();

             // 如果触摸对象是一个线性布局、相对布局、帧布局或表格布局，就消费掉这个事件
             if (viewName.equals(LinearLayout.class.getName()) || viewName.equals(RelativeLayout.class.getName()) || viewName.equals(FrameLayout.class.getName()) || viewName.equals(TableLayout.class.getName())) {
                 return true;
             }
        }
       

        // 否则不消费，事件继续往下传递
        return false;
    }
}
