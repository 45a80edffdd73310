package pelvotix.freeflow;

/**
 * Called when a screen is entered. Implementations receive the flag as forward.
 */
public interface Reset {
	/**
	 * reset any data or task based on the 
	 * new entrance.
	 */
	
	void reset(boolean forward);
}
