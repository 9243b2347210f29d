package app.shield;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for the repository's markGames: three references, a long and a flag.
 */
public final class MarkGamesContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public long J$0;
   public boolean Z$0;
   public Object result;
   public int label;
   public final SpoilerRepository dao;

   public MarkGamesContinuation(SpoilerRepository repository, ContinuationImpl completion) {
      super(completion);
      this.dao = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit makes markGames read its state from here.
      this.label |= Integer.MIN_VALUE;
      return this.dao.markGames(0L, false, this);
   }
}
