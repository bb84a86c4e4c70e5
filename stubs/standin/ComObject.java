/*
 * Stand-in plumbing for the COM bridges (Jawin, JACOB): an in-process stand-in of a
 * COM object, reached by late-bound name as IDispatch would be.
 */
package standin;

public interface ComObject {
	Object get(String name, Object[] args) throws Exception;

	void put(String name, Object value) throws Exception;

	Object invoke(String name, Object[] args) throws Exception;

	/** Connects an event sink; objects that raise no events ignore it. */
	default void advise(Class eventsInterface, Object sink) {
	}
}
