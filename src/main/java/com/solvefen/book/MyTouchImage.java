/*
 * An image view that handles its own touches: a double tap zooms in, a two-finger pinch zooms in
 * or out, a drag pans while zoomed, and a horizontal swipe while not zoomed sends a message to
 * MainReadBook's handler. Zooming changes the view's frame directly with setFrame and layout
 * rather than scaling the image. The first touch records the view's original bounds, which
 * resetLayout restores. isZoom is static, so every instance shares it.
 */
package com.solvefen.book;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class MyTouchImage extends ImageView implements View.OnTouchListener{

	/**
	 * Current gesture: move after the first finger goes down, zoom after a second finger, nothing
	 * after a lift.
	 */
	private static final int State_Nothing=0;
	private static final int State_Move=1;
	private static final int State_Zoom=2;

	/**
	 * Direction flags passed to setScale only, never stored in state.
	 */
	private static final int State_Big=3;
	private static final int State_Small=4;	
	private int state = State_Nothing;
	/**
	 * Original bounds recorded once; origin_Bottom still 0 means nothing has been recorded yet.
	 */
	private int origin_Top=0;
	private int origin_Right=0;
	private int origin_Bottom=0;
	/**
	 * View bounds and raw pointer position at the last ACTION_DOWN, the base for dragging.
	 */
	private int move_Left=0;
	private int move_Top=0;
	private int move_Right=0;
	private int move_Bottom=0;
	private int move_x = 0;
	private int move_y = 0;
	/**
	 * Horizontal touch positions at down and up, compared to detect a swipe.
	 */
	private int downX=0;
	private int upX=0;
	private int screenW;
	private int screenH;
	private TranslateAnimation trans;
	private float pinchStep = 0.05f;
	private float doubleTapStep=0.1f;
	/**
	 * Decides whether a one-finger gesture pans (true) or counts as a swipe (false).
	 */
	public static boolean isZoom=false;
	/**
	 * Finger spacing at the previous pinch step.
	 */
	private float beforeLength = 0.0f;
	private float currentLength = 0.0f;
	/**
	 * Double-tap tracking: tap count and the times of the first and second tap.
	 */
	private int count=0;
	private long firstClick=0;
    private long  lastClick=0;
	
	/**
	 * The screen size limits shrinking and guides recentring; each constructor sets the view as
	 * its own touch listener.
	 */
	public MyTouchImage(Context context,int screenW,int screenH) {
		super(context);
		setPadding(0, 0, 0, 0);
		this.screenW=screenW;
		this.screenH=screenH;
		this.setOnTouchListener(this);
	}
	
	 public MyTouchImage(Context context, AttributeSet attrs,int screenW,int screenH) {
	        super(context, attrs);
	        setPadding(0, 0, 0, 0);
	        this.screenW=screenW;
			this.screenH=screenH;
	        this.setOnTouchListener(this);
	    }
	 
	 public MyTouchImage(Context context, AttributeSet attrs, int defStyle,int screenW,int screenH) {
	        super(context, attrs, defStyle);
	        setPadding(0, 0, 0, 0);
	        this.screenW=screenW;
			this.screenH=screenH;

	        this.setOnTouchListener(this);
	    }
	 
	 /**
	  * Records the original bounds; has no effect once they are recorded.
	  */
	 public void upDateLayout(){
		 getOriginLayout();
	 }
	 
	 /**
	  * Left is always 0, so the view returns to the left edge whatever its first left was.
	  */
	 public void resetLayout() {
		layout(0,origin_Top,origin_Right,origin_Bottom);
	 }
	 
	 /**
	  * Distance between the first two pointers; it needs two pointers down.
	  */
	 private float distance(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return FloatMath.sqrt(x * x + y * y);
	}
	 
	 /**
	  * Grows or shrinks each side by step times the current size. With width 400 and step 0.05,
	  * each side moves 20 px, giving 440. Shrinking stops once the width is no more than the
	  * screen width; then the view is moved back to its origin with a 500 ms slide from its
	  * offset.
	  */
	 private void setScale(float step,int flag){
	    	if(flag==State_Big){
	    		isZoom=true;
	    		setFrame(getLeft() - (int) (getWidth() * step),getTop() - (int) (getHeight() * step),getRight() + (int) (getWidth() * step),getBottom() + (int) (getHeight() * step));
	    	}
	    	else if(flag==State_Small){
	    		if(getWidth() > screenW){
	    			isZoom=true;
		    		setFrame(getLeft() + (int) (getWidth() * step),getTop() + (int) (getHeight() * step),getRight() - (int) (getWidth() * step),getBottom() - (int) (getHeight() * step));
	    		}else{
					isZoom=false;
					// Offset from the screen edges, where the slide back starts. Example: left -30
					// gives disX -30; width 480 with screenW 480 and left 20 gives disX 20.
					int disX=0;
					int disY=0;
					// The vertical offset is only found when the view fits the screen height or
					// sticks out above it; a tall view that starts below the top stays at disY 0.
					if(getHeight()<=screenH||getTop()<0){
						if(getTop()<0){
							disY=getTop();
						}else if(getBottom()>screenH){
							disY=getHeight()-screenH+getTop();
						}
					}
					if(getWidth()>screenW){
						
					}else{
						if(getLeft()<0){
							disX=getLeft();
						}else if(getRight()>screenW){
							disX=getWidth()-screenW+getLeft();
						}
					}
					// The animation starts at the old offset while the layout jumps to the origin
					// at once, so the user sees a slide back; with no offset nothing moves.
					if(!(disX==0&&disY==0)){
						trans =new TranslateAnimation(disX, 0, disY, 0);
						trans.setDuration(500);
						startAnimation(trans);
						resetLayout();
					}
				}
	    	}
	    }
	 
	 /**
	  * A view whose bottom really is 0 would be recorded again on every touch.
	  */
	 private void getOriginLayout(){
		 if(origin_Bottom==0){
			 origin_Right=getRight();
			 origin_Top=getTop();
			 origin_Bottom=getBottom();
		 }
	 }
	 
	 /**
	  * Raw coordinates are used so that moving the view during a drag does not shift the reference
	  * point.
	  */
	 private void prepareMove(MotionEvent event){
		move_x=(int)event.getRawX();
		move_y=(int) event.getRawY();
		move_Left=getLeft();
		move_Top=getTop();
		move_Right=getRight();
		move_Bottom=getBottom();
	 }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking strips the pointer index, so a second finger's down and up match the POINTER
		// cases.
		switch(event.getAction()&MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			getOriginLayout();
			prepareMove(event);
			downX=(int)event.getX();
			// A tap more than 300 ms after the first starts a new count. Example: taps at 1000 and
			// 1250 ms give count 2 and a 250 ms gap under 500, so each side grows by 10%.
			if(firstClick!=0 && System.currentTimeMillis()-firstClick>300) { 
	            count = 0; 
	        }
			count++; 
	        if(count ==1) { 
	            firstClick = System.currentTimeMillis(); 
	        }else if(count == 2) { 
	            lastClick = System.currentTimeMillis(); 
	            if(lastClick  - firstClick < 500) {
	            	setScale(doubleTapStep, State_Big);	            	
	            }
	            count = 0; 
	            firstClick = 0; 
	            lastClick =0 ; 
	        }
			// Every down starts as a possible drag or tap.
			state=State_Move;			
			break;
			
		case MotionEvent.ACTION_UP:
			upX=(int) event.getX();
			if(!isZoom){
				// A move of more than 100 px counts as a swipe. Example: down at 300 and up at 150
				// gives 150, so message 2 is sent; a rightward swipe sends 1.
				if(downX-upX>100){					
					Message message=new Message();
					message.what=2;
					MainReadBook.getInstance().handler.dispatchMessage(message);
				}else if(upX-downX>100){
					Message message=new Message();
					message.what=1;
					MainReadBook.getInstance().handler.dispatchMessage(message);					
				}
			}
			state=State_Nothing;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			state = State_Zoom;
			// A spacing of 30 px or less is ignored, so beforeLength keeps its earlier value.
			if (distance(event) > 30f) {
				beforeLength = distance(event);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The remaining finger does not pan until a new down sets state again.
			state = State_Nothing;
			break;
		case MotionEvent.ACTION_MOVE:
			if(State_Move==state){
				if(isZoom){
					// The offset from the down point is added to the bounds recorded then, so the
					// view follows the finger.
					int disX = (int) event.getRawX() - move_x, disY = (int) event.getRawY() - move_y;
					layout(move_Left + disX, move_Top + disY,move_Right + disX, move_Bottom + disY);
				}
			}else if(State_Zoom==state){
				currentLength = distance(event);
				if (currentLength > 30f) {
					// A 5 px dead band keeps small jitter from scaling; each event past it scales
					// by pinchStep.
					if(currentLength-beforeLength>5){
						setScale(pinchStep,State_Big);
					}else if(currentLength-beforeLength<-5){
						setScale(pinchStep,State_Small);
					}
					// Updated on every event, so each step is measured against the previous event,
					// not the start of the pinch.
					beforeLength = currentLength;
				}
			}
			break;
		}
		// Always consumes the event, so the view receives every later event of the gesture.
		return true;
	}
}
