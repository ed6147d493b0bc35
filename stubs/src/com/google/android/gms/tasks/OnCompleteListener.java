// Stand-in for Google Play services' task completion listener: onComplete(task) once the task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
