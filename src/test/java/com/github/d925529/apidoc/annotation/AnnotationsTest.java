/*
 * Compiles small annotated source strings in memory with the system Java compiler, running
 * annotation processing only, so the annotations are read back the way a documentation generator
 * would read them. compile wraps a snippet as a source file and runs one Reader processor on it.
 * Reader hands each root element, which is the Demo class, to a check supplied by the test.
 * compile then returns the codes of any error diagnostics. Tests either assert on annotation
 * values inside the check or assert the exact compiler error codes that misuse produces.
 */
package com.github.d925529.apidoc.annotation;

import com.github.d925529.apidoc.ApiHttpMethod;
import org.junit.Test;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.MirroredTypeException;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 在内存中编译带注解的源码，并像文档生成器一样由注解处理器读回注解
 *
 */
public class AnnotationsTest {

    /**
     * Prepended to every snippet so demos can use the annotations, ApiHttpMethod and java.util
     * types without their own imports.
     */
    private static final String IMPORTS = "import com.github.d925529.apidoc.ApiHttpMethod;"
            + "import com.github.d925529.apidoc.annotation.*;import java.util.*;";

    /**
     * 像文档生成器一样，在编译期读取 Demo 类上的注解
     */
    @SupportedAnnotationTypes("*")
    private static class Reader extends AbstractProcessor {
        /**
         * Runs once for each root element, so the assertions inside it execute at compile time.
         */
        private final Consumer<Element> check;
        /**
         * Set once process has seen at least one root element; compile uses it to detect a run
         * where no checks happened.
         */
        private boolean read;

        Reader(Consumer<Element> check) {
            this.check = check;
        }

        @Override
        public SourceVersion getSupportedSourceVersion() {
            // Returning the latest version keeps javac from warning that the processor supports an
            // older release than the source.
            return SourceVersion.latestSupported();
        }

        @Override
        public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment env) {
            // The final round has no root elements, so the check runs only in the round that holds
            // Demo.
            for (Element demo : env.getRootElements()) {
                check.accept(demo);
                read = true;
            }
            // Returning false claims none of the annotations.
            return false;
        }
    }

    /**
     * 编译 Demo 类，返回编译错误的代码
     */
    private static List<String> compile(String demo, Consumer<Element> check) {
        // The snippet is served from memory; getCharContent joins IMPORTS and the demo on each
        // call.
        JavaFileObject source = new SimpleJavaFileObject(URI.create("string:///Demo.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return IMPORTS + demo;
            }
        };
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        Reader reader = new Reader(check);
        // -proc:only runs processors without generating class files, and the test classpath lets
        // the snippet resolve the annotation types and ApiHttpMethod.
        JavaCompiler.CompilationTask task = compiler.getTask(null, null, diagnostics,
                Arrays.asList("-proc:only", "-classpath", System.getProperty("java.class.path")),
                null, Collections.singletonList(source));
        // Replaces service discovery, so Reader is the only processor; it must be set before call.
        task.setProcessors(Collections.singletonList(reader));
        // The boolean result is ignored because errors are read from the collector instead.
        task.call();
        List<String> errors = new ArrayList<>();
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
            // Only ERROR diagnostics count, so warnings never make compiles fail; codes such as
            // compiler.err.annotation.missing.default.value are compared instead of message text.
            if (d.getKind() == Diagnostic.Kind.ERROR) {
                errors.add(d.getCode());
            }
        }
        // A snippet that compiles but is never processed would skip every assertion in check and
        // pass without testing anything; failed compiles are exempt because processing may not
        // reach the elements.
        assertTrue("processor did not run", !errors.isEmpty() || reader.read);
        return errors;
    }

    private static void compiles(String demo, Consumer<Element> check) {
        assertEquals(Collections.emptyList(), compile(demo, check));
    }

    /**
     * Returns the first enclosed field, method or constructor with that simple name, and fails the
     * test if none matches.
     */
    private static Element member(Element demo, String name) {
        for (Element e : demo.getEnclosedElements()) {
            if (e.getSimpleName().contentEquals(name)) {
                return e;
            }
        }
        throw new AssertionError("no member " + name);
    }

    /**
     * 编译期读取 Class 类型的属性只能得到类型镜像
     */
    private static String typeName(Supplier<Class<?>> type) {
        // Calling a Class-valued attribute on a compile-time annotation throws
        // MirroredTypeException, and the mirror's text gives names such as "long" or
        // "java.lang.String".
        try {
            return type.get().getName();
        } catch (MirroredTypeException e) {
            return e.getTypeMirror().toString();
        }
    }

    @Test
    public void apiOnClass() {
        compiles("@Api(title = \"用户\", path = \"/user\", version = \"1.0\") class Demo {}", demo -> {
            Api api = demo.getAnnotation(Api.class);
            assertEquals("用户", api.title());
            assertEquals("/user", api.path());
            assertEquals("1.0", api.version());
            // disabled is not written in the source, so this checks its default.
            assertFalse(api.disabled());
        });
    }

    @Test
    public void apiMethodWithHttpMethod() {
        compiles("class Demo { @ApiMethod(title = \"列表\", path = \"/list\", method = ApiHttpMethod.POST) void list() {} }",
                demo -> {
                    ApiMethod method = member(demo, "list").getAnnotation(ApiMethod.class);
                    assertEquals(ApiHttpMethod.POST, method.method());
                    assertEquals("/list", method.path());
                    // common is not set in the snippet, so true is its default.
                    assertTrue(method.common());
                });
    }

    @Test
    public void repeatedApiParamIsGatheredInApiParams() {
        compiles("class Demo {"
                + " @ApiParam(name = \"id\", title = \"编号\", type = long.class)"
                + " @ApiParam(name = \"tags\", title = \"标签\", type = List.class, elementType = String.class, required = false)"
                + " void find() {} }", demo -> {
            Element find = member(demo, "find");
            // Two ApiParam on one method are wrapped by the compiler in the $ApiParams container,
            // so a direct lookup finds none.
            assertNull(find.getAnnotation(ApiParam.class));
            ApiParam[] params = find.getAnnotation($ApiParams.class).value();
            assertEquals(2, params.length);
            assertEquals("id", params[0].name());
            assertEquals("long", typeName(params[0]::type));
            assertFalse(params[1].required());
            assertEquals("java.lang.String", typeName(params[1]::elementType));
            // getAnnotationsByType looks through the container and returns both params in source
            // order.
            assertEquals(2, find.getAnnotationsByType(ApiParam.class).length);
        });
    }

    @Test
    public void apiReturnHoldsMapsNestedDownToApiMap10() {
        String maps = "@ApiMap10(name = \"m10\", title = \"最内层\", type = String.class)";
        // Builds the nesting from the inside out: level 9 wraps ApiMap10 in ApiMap9, and level 1
        // uses the plain ApiMap name, giving ApiMap(maps = ApiMap2(maps = … ApiMap10)).
        for (int level = 9; level >= 1; level--) {
            maps = "@ApiMap" + (level == 1 ? "" : level) + "(name = \"m" + level + "\", title = \"第" + level
                    + "层\", type = Map.class, maps = " + maps + ")";
        }
        compiles("class Demo { @ApiReturn(type = Map.class, maps = " + maps + ") Map<String, Object> get() { return null; } }",
                demo -> {
                    ApiReturn ret = member(demo, "get").getAnnotation(ApiReturn.class);
                    assertEquals("java.util.Map", typeName(ret::type));
                    ApiMap m1 = ret.maps()[0];
                    assertEquals("m1", m1.name());
                    // Nine maps() calls step from ApiMap through ApiMap2 to ApiMap9 and end on
                    // ApiMap10.
                    ApiMap10 m10 = m1.maps()[0].maps()[0].maps()[0].maps()[0].maps()[0].maps()[0].maps()[0].maps()[0].maps()[0];
                    assertEquals("m10", m10.name());
                    assertEquals("java.lang.String", typeName(m10::type));
                });
    }

    @Test
    public void repeatedApiException() {
        compiles("class Demo { @ApiException(code = \"404\", description = \"不存在\")"
                + " @ApiException(code = \"500\", description = {\"服务错误\", \"请重试\"}) void get() {} }", demo -> {
            ApiException[] errors = member(demo, "get").getAnnotationsByType(ApiException.class);
            assertEquals(2, errors.length);
            assertEquals("404", errors[0].code());
            assertArrayEquals(new String[]{"服务错误", "请重试"}, errors[1].description());
        });
    }

    @Test
    public void apiFieldOnField() {
        compiles("class Demo { @ApiField(value = \"user_name\", description = \"用户名\", required = false) String name; }",
                demo -> {
                    ApiField field = member(demo, "name").getAnnotation(ApiField.class);
                    assertEquals("user_name", field.value());
                    assertFalse(field.required());
                    // elementType is absent from the snippet, so "byte" is its default value.
                    assertEquals("byte", typeName(field::elementType));
                });
    }

    @Test
    public void compilerRefusesMisuse() {
        // No check is needed because these snippets are expected to fail compiling.
        Consumer<Element> none = demo -> { };
        // Omitting method fails, so ApiMethod.method has no default and must always be given.
        assertEquals(Collections.singletonList("compiler.err.annotation.missing.default.value"),
                compile("class Demo { @ApiMethod(title = \"列表\", path = \"/list\") void list() {} }", none));
        // Placing ApiField on a method is rejected, so its allowed targets exclude methods.
        assertEquals(Collections.singletonList("compiler.err.annotation.type.not.applicable"),
                compile("class Demo { @ApiField(\"name\") String name() { return null; } }", none));
    }
}
