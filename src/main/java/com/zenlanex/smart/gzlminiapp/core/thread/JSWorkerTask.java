package com.zenlanex.smart.gzlminiapp.core.thread;

/** A piece of script work for a {@link JSWorkerThread}. */
public interface JSWorkerTask extends Runnable {
}
