package app.background;

import app.core.ManagedObject;
import app.sync.SyncLimiter;

/**
 * 애플리케이션 전역에서 공유되는 싱글톤
 *
 * 설계:
 * - getInstance() 를 통해 지연 초기화된 단일 인스턴스를 얻음
 * - 백그라운드 작업용 BackgroundExecutor 를 보유
 */
public final class AppSingleton extends ManagedObject {

    /**
     * 백그라운드 작업 실행기
     */
    public final BackgroundExecutor background;

    /**
     * 생성자
     * - BackgroundExecutor 생성
     */
    public AppSingleton() {
        // The executor is created eagerly here, so the first getInstance() call also starts the
        // pool setup.
        background = new BackgroundExecutor();
    }

    /**
     * AppSingleton 의 단일 인스턴스
     * - volatile + double-check 를 통한 안전한 지연 초기화
     */
    public static volatile AppSingleton instance;

    /**
     * 애플리케이션 전역 AppSingleton 인스턴스 반환
     * - volatile 로 최신 값 반영
     * - double-check 으로 thread-safe 보장
     *
     * @return AppSingleton 전역 인스턴스
     */
    public static AppSingleton getInstance() {

        // 1차 null 체크 (동기화 비용 최소화)
        if (instance != null) {
            return instance;
        }

        // 클래스 수준 동기화 (인스턴스 1개 보장)
        synchronized (AppSingleton.class) {

            // 2차 null 체크
            if (instance == null) {
                // Publication through the volatile field ensures other threads never see a
                // half-constructed instance.
                instance = new AppSingleton();
            }
        }
        // Re-read after the lock because another thread may have set the instance while this one
        // waited.
        return instance;
    }


    /**
     * 전역으로 공유되는 SyncLimiter 인스턴스
     */
    public static final SyncLimiter sharedLimiter = new SyncLimiter(1);
}
