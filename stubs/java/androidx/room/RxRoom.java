// Stand-in for androidx.room.RxRoom from room-rxjava2 (androidx.room:room-rxjava2), which the
// registry does not serve. It holds only the members the project calls (createFlowable,
// createSingle) and does the work with RxJava 2 and Room's InvalidationTracker.
package androidx.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {
  /** Emitted by the table-change Flowable; it only signals "query again". */
  private static final Object NOTHING = new Object();

  private RxRoom() {
  }

  /**
   * Runs the callable once on subscription and again each time one of the tables changes, on the
   * database's query executor (the transaction executor when inTransaction is set). A null result
   * emits nothing for that run.
   */
  public static <T> Flowable<T> createFlowable(final RoomDatabase database,
      final boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
    final Scheduler scheduler = Schedulers.from(
        inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
    final Maybe<T> maybe = Maybe.fromCallable(callable);
    return createFlowable(database, tableNames)
        .subscribeOn(scheduler)
        .unsubscribeOn(scheduler)
        .observeOn(scheduler)
        .flatMapMaybe(new Function<Object, MaybeSource<T>>() {
          @Override
          public MaybeSource<T> apply(Object o) {
            return maybe;
          }
        });
  }

  /**
   * Emits NOTHING once on subscription and again whenever the InvalidationTracker reports a change
   * in one of the tables. The observer is removed when the subscription ends.
   */
  private static Flowable<Object> createFlowable(final RoomDatabase database,
      final String... tableNames) {
    return Flowable.create(new FlowableOnSubscribe<Object>() {
      @Override
      public void subscribe(final FlowableEmitter<Object> emitter) {
        final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
          @Override
          public void onInvalidated(Set<String> tables) {
            if (!emitter.isCancelled()) {
              emitter.onNext(NOTHING);
            }
          }
        };
        if (!emitter.isCancelled()) {
          database.getInvalidationTracker().addObserver(observer);
          emitter.setDisposable(Disposables.fromAction(new Action() {
            @Override
            public void run() {
              database.getInvalidationTracker().removeObserver(observer);
            }
          }));
        }
        if (!emitter.isCancelled()) {
          emitter.onNext(NOTHING);
        }
      }
    }, BackpressureStrategy.LATEST);
  }

  /**
   * Runs the callable once per subscription. An exception from the callable, or a null result,
   * ends the Single with an error.
   */
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.create(new SingleOnSubscribe<T>() {
      @Override
      public void subscribe(SingleEmitter<T> emitter) {
        final T result;
        try {
          result = callable.call();
        } catch (Exception e) {
          emitter.tryOnError(e);
          return;
        }
        if (result == null) {
          emitter.tryOnError(new NullPointerException("The query returned null"));
        } else {
          emitter.onSuccess(result);
        }
      }
    });
  }
}
