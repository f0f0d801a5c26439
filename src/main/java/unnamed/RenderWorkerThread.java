/*
 * Runs chunk compilation on a background thread that owns a Pbuffer GL context. enqueue() feeds a
 * queue, and run() takes tasks through nextTask(), passes the waitWhilePaused gate and compiles
 * each task with the shared static Tessellator.instance pointed at a private buffer. Finished
 * chunks wait until reset() swaps their display lists on the calling thread. One lock guards all
 * queues and flags, and every state change calls notifyAll so the other side rechecks.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import org.lwjgl.opengl.Pbuffer;

public class RenderWorkerThread extends Thread {

	private Pbuffer pbuffer = null;

	private Object lock = new Object();
	private List<RenderChunk> pendingTasks = new LinkedList<RenderChunk>();
	private List<RenderChunk> finishedTasks = new LinkedList<RenderChunk>();
	private int completedCount = 0;

	private Tessellator defaultBuffer = Tessellator.instance;
	/**
	 * Capacity argument is 1 * 2048 * 1024 = 2,097,152.
	 */
	private Tessellator workBuffer = new Tessellator(1 * 2048 * 1024);

	/**
	 * Set while the worker is past the gate and cleared when it waits or finishes; reset() blocks
	 * until it is false.
	 */
	private boolean busy = false;
	private CompiledChunk currentTask = null;
	private boolean paused = false;
	private boolean suspended = false;
	private boolean stopped = false;

	private static final String[] STRINGS;

	static {
		STRINGS = new String[3];
		STRINGS[0] = decode( "" );
		STRINGS[1] = decode( "" );
		STRINGS[2] = decode( "" );
	}

	// Strings are stored XOR-encoded with a five character key
	private static String decode( String encoded ) {
		char[] chars = encoded.toCharArray();
		int idx = 0;
		if (chars.length > 0) do {
			int key;
			switch( idx % 5 ) {
				case 0:
					key = 65;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 57;
					break;
				case 3:
					key = 6;
					break;
				default:
					key = 65;
					break;
			}
			chars[idx] = (char) ( chars[idx] ^ key );
			idx++;
		} while( idx < chars.length );
		return new String( chars ).intern();
	}
	
	public RenderWorkerThread( Pbuffer pbuffer ) {
		super( STRINGS[1] );
		this.pbuffer = pbuffer;
	}
	
	public void run() {
		try {
			// Binds the Pbuffer context to this thread; a failure is only printed and the loop
			// still runs.
			pbuffer.makeCurrent();
		} catch( Exception ex ) {
			ex.printStackTrace();
		}

		SwitchListener switchListener = new SwitchListener();

		for (;;) try {

			if( interrupted() || stopped ) {
				break;
			}

			CompiledChunk task = nextTask();

			if( task == null ) {
				break;
			}
			waitWhilePaused( null );
			try {
				currentTask = task;

				// Compilation writes through the static Tessellator.instance, so it is redirected
				// here and restored in finally even if compileChunk throws.
				Tessellator.instance = workBuffer;

				task.compileChunk( switchListener );
			} finally {
				Tessellator.instance = defaultBuffer;
			}

			markDone( task );
			
		} catch( Exception ex ) {
			// The failed chunk gets needsUpdate set and isBuilding cleared so it can be queued
			// again, and busy is cleared so reset() or drain() waiters do not hang.
			ex.printStackTrace();
			synchronized( lock ) {
				if( currentTask != null ) {
					currentTask.isBuilding = false;
					currentTask.needsUpdate = true;
				}
				currentTask = null;
				busy = false;
				lock.notifyAll();
			}
		}
	}

	public void enqueue( RenderChunk chunk, boolean first ) {
		synchronized( lock ) {
			// isBuilding stays set from enqueue until releaseFinishedTasks, cancelAll or the error
			// path clears it, so a chunk cannot be queued twice.
			if( chunk.isBuilding ) {
				throw new IllegalArgumentException( STRINGS[2] );
			}
			if( first ) {
				pendingTasks.add( 0, chunk );
			} else {
				pendingTasks.add( chunk );
			}
			chunk.isBuilding = true;
			lock.notifyAll();
		}
	}

	private CompiledChunk nextTask() {
		synchronized( lock ) {
			while( pendingTasks.size() <= 0 ) {
				try {
					// The two-second timeout lets stopped be rechecked, and interrupts are
					// ignored.
					lock.wait( 2000 );
					if( stopped ) {
						return null;
					}
				} catch( InterruptedException ex ) {
				}
			}
			CompiledChunk ret = (CompiledChunk) pendingTasks.remove( 0 );
			lock.notifyAll();
			return ret;
		}
	}

	public boolean hasWork() {
		synchronized( lock ) {
			return ( pendingTasks.size() > 0 ) || ( currentTask != null ) || busy;
		}
	}

	public int remainingCapacity() {
		synchronized( lock ) {
			// Capacity is fixed at 10: for example, 7 pending gives 3 and 12 pending gives 0.
			return ( pendingTasks.size() > 10 ) ? 0 : ( 10 - pendingTasks.size() );
		}
	}

	private void markDone( RenderChunk chunk ) {
		synchronized( lock ) {
			finishedTasks.add( chunk );
			completedCount++;
			currentTask = null;
			busy = false;
			lock.notifyAll();
		}
	}

	private void releaseFinishedTasks() {
		synchronized( lock ) {
			for( int i = 0; i < finishedTasks.size(); i++ ) {
				CompiledChunk task = (CompiledChunk) finishedTasks.get( i );
				// Display lists are swapped on the caller of reset(), under the lock.
				task.swapDisplayLists();
				task.isBuilding = false;
			}
			finishedTasks.clear();
		}
	}

	public void reset() {
		// Halt the worker at its next checkpoint, wait until it
		// is no longer busy and release the finished tasks
		synchronized( lock ) {
			paused = false;
			suspended = false;
			lock.notifyAll();
			while( busy ) {
				try {
					lock.wait();
				} catch( InterruptedException ex ) {
				}
			}
			releaseFinishedTasks();
		}
	}

	public void pause() {
		synchronized( lock ) {
			if( busy ) {
				Utils.reportError( STRINGS[0] );
			}
			paused = true;
			suspended = false;
			lock.notifyAll();
		}
	}

	public void drain() {
		synchronized( lock ) {
			if( busy ) {
				Utils.reportError( STRINGS[0] );
			}
			if( currentTask == null ) {
				return;
			}
			// Setting suspended opens the gate while a task is in progress, so the worker can
			// finish it. The loop waits for currentTask to clear before releasing.
			while( currentTask != null ) {
				paused = false;
				suspended = true;
				lock.notifyAll();
				try {
					lock.wait();
				} catch( InterruptedException ex ) {
				}
			}
			reset();
		}
	}

	private void waitWhilePaused( Openable openable ) {
		Thread.yield();
		synchronized( lock ) {
			// Work may go on while paused is set, while suspended
			// is set and a task is still in progress, or once stopped
			while( !paused && !( suspended && ( currentTask != null ) ) && !stopped ) {
				if( openable != null ) {
					openable.onOpen();
				}
				// busy is cleared before blocking so that reset() sees the worker as idle.
				busy = false;
				lock.notifyAll();
				try {
					lock.wait();
				} catch( InterruptedException ex ) {
				}
			}
			busy = true;
			if( openable != null ) {
				openable.onClose();
			}
			lock.notifyAll();
		}
	}

	public void cancelAll() {
		synchronized( lock ) {
			drain();
			for( int idx = 0; idx < pendingTasks.size(); idx++ ) {
				RenderChunk chunk = pendingTasks.get( idx );
				// Queued chunks are dropped but flagged for a rebuild and freed for a later
				// enqueue.
				chunk.needsUpdate = true;
				chunk.isBuilding = false;
			}
			pendingTasks.clear();
			lock.notifyAll();
		}
	}

	public int pendingCount() {
		synchronized( lock ) {
			int ret = pendingTasks.size();
			// Counts the task being compiled as pending.
			if( currentTask != null ) {
				ret++;
			}
			return ret;
		}
	}

	public int takeCompletedCount() {
		synchronized( lock ) {
			// Returns the number of tasks completed since the last call and resets that count.
			int ret = completedCount;
			completedCount = 0;
			return ret;
		}
	}

	public void shutdown() {
		synchronized( lock ) {
			// The worker sees this at the top of run(), after waking in nextTask() and at the
			// gate.
			stopped = true;
			lock.notifyAll();
		}
	}
	
	/**
	 * Receives callbacks from compileChunk and sends each one through the same gate the worker
	 * waits on.
	 */
	private class SwitchListener implements ResultListener {
		private BufferSwitch wrapper = new BufferSwitch();

		@Override
		public void handle( Openable openable ) {
			wrapper.setDelegate( openable );
			waitWhilePaused( wrapper );
		}
	}

	private class BufferSwitch implements Openable {
		private Openable delegate = null;
		private boolean active = false;

		@Override
		public void onOpen() {
			// active guards against repeated calls. The default Tessellator is restored while the
			// worker is blocked, and onClose reinstates the work buffer before calling the
			// delegate.
			if( !active ) {
				active = true;
				delegate.onOpen();
				Tessellator.instance = defaultBuffer;
			}
		}

		@Override
		public void onClose() {
			if( active ) {
				active = false;
				Tessellator.instance = workBuffer;
				delegate.onClose();
			}
		}

		public void setDelegate( Openable delegate ) {
			this.delegate = delegate;
		}
	}
}
