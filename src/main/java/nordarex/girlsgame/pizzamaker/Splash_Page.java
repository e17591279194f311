package nordarex.girlsgame.pizzamaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

public class Splash_Page extends Activity{
	
	public static Integer undoStack[]=new Integer[50];
	public static Integer id2[]=new Integer[50];   
	public static  Integer current = 0;
	public static int position=0;
	int flag=0;
	boolean no;
	AlertDialog alertDialog;
	boolean sendSuccessful;
	ProgressDialog pd;
	protected boolean _active = true;
	protected volatile boolean _destroyed = false; // set once the screen is gone (back, rotation)
	protected int _splashTime = 2000; // time to display the splash screen in ms
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
	

// Resets every slot of the shared undo stack to 0 each time this screen is created, since the
// static array outlives the activity.
for(int i=0;i<undoStack.length;i++)
{
	undoStack[i]=0;
}
   Thread splashThread = new Thread() {
        @Override
        public void run() {
            try {
                int waited = 0;
                // Polls in 100 ms steps so clearing _active ends the wait early; 2000 ms gives at
                // most 20 sleeps.
                while(_active && (waited < _splashTime)) {
                    sleep(100);
                    if(_active) {
                        waited += 100;
                    }
                }
            } catch(InterruptedException e) {
                // do nothing
            } finally {
                // Runs on the splash thread, not the UI thread; finish() and startActivity() are
                // still issued from here once the wait ends or is interrupted, unless the screen
                // was destroyed meanwhile.
                if(!_destroyed) {
                    finish();
                    Intent i = new Intent(Splash_Page.this,
                            Landing_Screen.class);
                    startActivity(i);
                }
            }
        }
   };
   splashThread.start();
	}

	@Override
	protected void onDestroy() {
		_destroyed = true;
		super.onDestroy();
	}
	
	
	}
