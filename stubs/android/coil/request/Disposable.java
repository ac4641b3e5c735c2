// Stands in for coil.request.Disposable (Coil 2, an Android AAR not usable here): the handle enqueue returns;
// dispose() cancels the request, whose result is then not set on the target.
package coil.request;

/**
 * Coil's also exposes the request's job.
 */
public interface Disposable {
    boolean isDisposed();

    void dispose();
}
