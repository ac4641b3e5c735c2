// Stand-in under the made-up name the decompiled code uses for kotlinx.coroutines.SupervisorJobImpl; holds the real job.
package d3;

import kotlinx.coroutines.Job;

public final class k0_2 {
    public final Job job;

    public k0_2(Job job) {
        this.job = job;
    }
}
