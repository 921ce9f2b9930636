/*
 * A plain holder that puts both constructor arguments in final package-visible fields. The fields
 * are fixed for the object's life, and same-package classes read them directly.
 */
package xa;

import java.util.concurrent.Executor;

import oa.DataManager;

/**
 * Keeps the data manager and the IO executor it is built with.
 */
public class YtTokenHelper {
    final DataManager dataManager;
    final Executor io;

    public YtTokenHelper(DataManager dataManager, Executor io) {
        this.dataManager = dataManager;
        this.io = io;
    }
}
