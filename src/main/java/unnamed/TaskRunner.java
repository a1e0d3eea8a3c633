/*
 * Adapts a Supplier to Runnable so it can run as a plain task; running it calls the supplier once
 * and drops the result.
 */
package unnamed;

public final class TaskRunner implements Runnable
{
    public final byte kind;
    public final Supplier task;

    public TaskRunner(Supplier task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        final Supplier task = this.task;
        // Every case, default included, calls task.get() once, so kind changes nothing here.
        switch (kind) {
            default: {
                task.get();
                break;
            }
            case 0: {
                task.get();
                break;
            }
            case 1: {
                task.get();
                break;
            }
            case 2: {
                task.get();
                break;
            }
        }
    }
}
