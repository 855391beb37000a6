package com.evrivo.duden.base_0369.german_german;

import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;

/**
 * Follows one translation of Launcher.translate: shows the target's progress dialog while the
 * engine works and hands the finished page to the target on the main thread.
 */
final class Launcher$Progress implements ITranslationProgress, Runnable {
    private final Launcher launcher;
    private final ITranslationTarget target;
    private BaseBuilder builder;
    private String html;

    Launcher$Progress(Launcher launcher, ITranslationTarget target) {
        this.launcher = launcher;
        this.target = target;
    }

    @Override
    public final void onStart() {
        if (target != null) target.getProgressHandler().sendEmptyMessage(0);
    }

    @Override
    public final void onProgress(int percent) {
    }

    @Override
    public final void onResult(BaseBuilder builder) {
        this.builder = builder;
    }

    /** A failed translation that never began has no page to show. */
    @Override
    public final void onFinish() {
        html = builder == null ? null : builder.getMainOutput();
        launcher.getHandler().post(this);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void run() {
        if (target == null) return;
        target.getProgressHandler().removeMessages(0);
        target.getProgressHandler().removeMessages(13);
        target.getProgressHandler().sendEmptyMessage(14);
        if (html != null) target.loadHtml(html);
    }
}
