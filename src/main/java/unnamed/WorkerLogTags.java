package unnamed;

public final class WorkerLogTags {
    /**
     * One shared log tag, so messages from every user can be filtered together.
     */
    public static final String TAG = "WM-ConstraintTrkngWrkr";
}
