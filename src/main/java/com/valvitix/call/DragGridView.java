/*
 * Extends GridView so the user can drag a contact cell to a new slot while a floating snapshot of
 * the cell follows the finger. When no drag is running, onInterceptTouchEvent records the latest
 * ACTION_DOWN. startDrag is called from outside once a drag should begin and needs that event: it
 * hides the cell, adds the snapshot as a separate window and sets dragging. Move events then
 * reposition the snapshot, track the target slot and scroll near the edges. The up event removes
 * the window, resolves the drop slot, swaps the contacts in the adapter and saves the list through
 * CallEasyActivity.
 */
package com.valvitix.call;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

public class DragGridView extends GridView 
{
	private CallEasyActivity activity = null;
	
	private Context context = null;
	
	private WindowManager windowManager;
	
	private WindowManager.LayoutParams dragParams;
	
	private ImageView dragImage;
	
	/**
	 * Down event kept by onInterceptTouchEvent; startDrag reads its coordinates, and the up
	 * handler clears it.
	 */
	private MotionEvent downEvent;
	
	/**
	 * True from startDrag until ACTION_UP; while it is set, onTouchEvent drives the drag and new
	 * down events are not recorded.
	 */
	private boolean dragging = false;
	
	/**
	 * drag item at this position
	 */
	private int dragFromPosition;
	
	/**
	 * put drag item to this position
	 */
	private int dragToPosition;
	
	/**
	 * init position offset
	 */
	private int touchOffsetX;
	private int touchOffsetY;
	
	/**
	 * move offset
	 */
	private int rawOffsetX;
	private int rawOffsetY;
	
	private int touchSlop;
	
	/**
	 * drag item size
	 */
	private int itemWidth;
	private int itemHeight;
	
	/**
	 * Scroll zones: topEdge is a fifth of the grid height and bottomEdge four fifths, e.g. 200 and
	 * 800 for a 1000 px grid.
	 */
	private int topEdge;
	private int bottomEdge;
	
	public DragGridView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		this.context = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Hides the view of the dragged item if it is visible.
	 */
	private void hideDraggedItem()
	{
		Log.i("DragGridView", "setInvisibleSelectedItem:  " + dragFromPosition + getFirstVisiblePosition() + getLastVisiblePosition());
        // Child views exist only for visible positions, and the child index is the adapter
        // position minus the first visible one.
        if (dragFromPosition >= getFirstVisiblePosition() && dragFromPosition <= getLastVisiblePosition())
        {
        	ViewGroup viewGroup = (ViewGroup) getChildAt(dragFromPosition - getFirstVisiblePosition());
        	viewGroup.setVisibility(View.INVISIBLE);
        }
	}
	
	/**
	 * Moves the drag image to the touch point and updates the target position.
	 */
	private void updateDragPosition(int x, int y)
	{
		/**
		 * drag base on the drag point in the item
		 */
		if (dragImage != null)
		{
			dragParams.alpha = 0.8f;
			// Centers the image horizontally on the finger and places it below the finger; with
			// integer math, an itemHeight of 100 gives 100/3*2 = 66 px.
			dragParams.x = x - itemWidth /2;
			dragParams.y = y + itemHeight/3*2;
			windowManager.updateViewLayout(dragImage, dragParams);
		}
		
		/**
		 * find the drag to position
		 */
		int temp = pointToPosition(x, y);
		// Off any cell, a finger in the top or bottom zone targets the first or last visible
		// position; elsewhere the previous target is kept.
		if (temp != INVALID_POSITION)
		{
			dragToPosition = temp;
		}
		else if (y < topEdge)
		{
			dragToPosition = getFirstVisiblePosition();
		}
		else if (y > bottomEdge)
		{
			dragToPosition = getLastVisiblePosition();
		}

		/**
		 * autoroll when touch the top or bottom  
		 */
		if (y < topEdge)
		{
			setSelection(dragToPosition);
			hideDraggedItem();
		}
		else if (y > bottomEdge)
		{
			setSelection(dragToPosition);
			hideDraggedItem();
		}
	}
	
	/**
	 * Starts dragging the item at the given position from the last down event.
	 */
	public final void startDrag(int dragPosition)
	{
		dragging = true;

		int x = (int) downEvent.getX();
		int y = (int) downEvent.getY();

		Log.i("DragGridView", "setDragStartFlag:  " + downEvent.toString());
		
		
		// Source and target start equal, so releasing without reaching another cell swaps nothing.
		dragToPosition = dragPosition;
		dragFromPosition = dragToPosition;
        if (dragFromPosition != INVALID_POSITION)
        {
        	int firstVisiblePosition = getFirstVisiblePosition();
        	// The position must be visible here, since only visible positions have a child view.
        	ViewGroup viewGroup = (ViewGroup) getChildAt(dragFromPosition - firstVisiblePosition);

    		viewGroup.setVisibility(View.INVISIBLE);
    		
    		/**
    		 * calculate the drag offset
    		 * it's the point where the user click in the item
    		 */
            touchOffsetX = x - viewGroup.getLeft();
            touchOffsetY = y - viewGroup.getTop();
            
            rawOffsetX = (int) (downEvent.getRawX() - x);
            rawOffsetY = (int) (downEvent.getRawY() - y);
            
            View itemLayout = viewGroup.findViewById(R.id.frameLayoutDragItem);
            itemWidth = itemLayout.getWidth();
            itemHeight= itemLayout.getHeight();
            
            topEdge = getHeight()/5;
            bottomEdge = getHeight()*4/5; 
            
    		/**
    		 * drag item layout
    		 */
    		viewGroup.setDrawingCacheEnabled(true);
    		// Copies the drawing cache into a new bitmap for the floating image.
    		Bitmap bitmap = Bitmap.createBitmap(viewGroup.getDrawingCache());
            dragParams = new WindowManager.LayoutParams();

            dragParams.gravity = Gravity.LEFT | Gravity.TOP;
            dragParams.x = x - itemWidth/2;
            dragParams.y = y + itemHeight/2;
            dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Not focusable and not touchable, so the overlay doesn't take the following touch
            // events away from this grid; keep-screen-on holds during the drag.
            dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            				 | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            				 | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            				 | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
	        dragParams.format = PixelFormat.TRANSLUCENT;
            dragParams.windowAnimations = 0;
            
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(bitmap);
            windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(imageView, dragParams);
            dragImage = imageView;
            
            // Repositions the snapshot at once with the move formula, replacing the itemHeight/2
            // offset set above.
            updateDragPosition(x, y);
        }
	}
	
	public final void setActivity(CallEasyActivity activity)
	{
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.GridView#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);	
	}
	
	/* (non-Javadoc)
	 * @see android.widget.GridView#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) 
	{
		Log.w("DragGridView", "onInterceptTouchEvent: " + event.toString());
		// A down event is recorded only outside a drag, so startDrag uses the press that began the
		// current gesture.
		if (!dragging && event.getAction() == MotionEvent.ACTION_DOWN)
		{
			Log.w("DragGridView", "onInterceptTouchEvent:mMotionEventAtStartPosition= " + event.toString());
			downEvent = event;
		}

		return super.onInterceptTouchEvent(event);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		if (dragging == true)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				{
					Log.i("DragGridView", "onTouchEvent: ACTION_DOWN, " + event.toString());					
					break;
				}
				
				case MotionEvent.ACTION_MOVE:
				{
					updateDragPosition((int)event.getX(), (int)event.getY());
					break;
				}	
				
				case MotionEvent.ACTION_UP:
				{
					int x = (int) event.getX();
					int y = (int) event.getY();

					// Ends the drag and removes the overlay window before resolving where the item
					// was dropped.
					dragging = false;
					if (dragImage != null)
					{
						windowManager.removeView(dragImage);
						dragImage = null;
					}
					if (downEvent != null)
					{
						downEvent = null;
					}
					
					Log.i("DragGridView", "onTouchEvent: ACTION_UP, " + event.toString());
					ContactArrayAdapter adapter = (ContactArrayAdapter)getAdapter();
					// A drop on a cell takes that cell; otherwise the last target from the move
					// events stays.
					int requestedPosition = pointToPosition(x, y);
					if (requestedPosition != GridView.INVALID_POSITION)
					{
						dragToPosition = requestedPosition;
					}
					
					// Overrides the target: a drop above the first child goes to position 0, and
					// one below the last child, or right of it on its row, goes to the final
					// adapter position.
					if (y < getChildAt(0).getTop())
			        {
			            // Touch was above the first item
			            dragToPosition = 0;
			        }
			        else if (y > getChildAt(getChildCount() - 1).getBottom() ||
			                (y > getChildAt(getChildCount() - 1).getTop() &&
			                x > getChildAt(getChildCount() - 1).getRight()))
			        {
			            // Touch was below or after the last item, so drop at the last item
			            dragToPosition = getAdapter().getCount() - 1;
			        }
					// swapContacts is called only when the target differs from the source and lies
					// within the adapter's range.
					if ((dragToPosition != dragFromPosition) && (dragToPosition >= 0) && (dragToPosition < getAdapter().getCount()))
					{
						CallEasyContact dragItem = adapter.getContact(dragFromPosition);
						adapter.swapContacts(dragFromPosition, dragToPosition);
						
						Log.e("DragGridView", "dragItem:" + dragItem.getName() + " src:" + dragFromPosition + " dest:" + dragToPosition);
					}
					// Resets the adapter whether or not a swap happened, then copies its list into
					// CallEasyActivity and saves it.
					setAdapter(adapter);
					CallEasyActivity.setContacts(adapter.getContacts());
					CallEasyActivity.saveContacts();
					setSelection(dragToPosition);
					
					break;
				}	
				
				default:
				{
					break;
				}
					
			}
		}

		// Always passes the event on to GridView as well, so its own touch handling still runs
		// during a drag.
		return super.onTouchEvent(event);
	}
}
