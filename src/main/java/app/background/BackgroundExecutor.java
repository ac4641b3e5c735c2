package app.background;

import android.os.Handler;

import app.core.ManagedObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 백그라운드 작업 전용 Executor
 *
 * 역할:
 * - 고정된 크기의 스레드 풀 관리
 * - AppSingleton 이 보유하는 하위 유틸리티 클래스
 */
public final class BackgroundExecutor extends ManagedObject {

    /**
     * 백그라운드 작업을 수행하기 위한 스레드 풀
     */
    public final ExecutorService executor;

    /**
     * 동기화용 락 객체
     */
    public final Object lock = new Object();

    /**
     * Handler
     * - volatile 로 선언하여 스레드 간 가시성 확보
     */
    public volatile Handler handler;

    /**
     * 생성자
     * - 고정 크기 4개의 스레드를 가진 ExecutorService 생성
     */
    public BackgroundExecutor() {
        // At most four tasks run at once; further submissions queue until a pool thread frees up.
        this.executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }
}
