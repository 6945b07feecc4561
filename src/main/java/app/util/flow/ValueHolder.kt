package app.util.flow

/**
 * 값을 저장하는 단순 객체입니다.
 *
 * 이 클래스는 어떠한 타입의 값도 저장할 수 있으며, 저장된 값은 불변성을 유지합니다.
 * 이는 새로운 값을 할당할 수 없다는 의미로, 한 번 설정된 값은 변경할 수 없습니다.
 *
 * @param T 값의 타입입니다.
 * @property value 저장된 값입니다.
 */
class ValueHolder<out T : Any?>(
    val value: T
)
